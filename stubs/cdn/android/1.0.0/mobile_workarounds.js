/* Stand-in: placeholder for the web player's mobile_workarounds.js, which is not rebuilt here. */
