/* Stand-in: placeholder for the web player's jwplayer.compatibility.js, which is not rebuilt here. */
