/* Stand-in: placeholder for the web player's jwplayer.js, which is not rebuilt here. */
