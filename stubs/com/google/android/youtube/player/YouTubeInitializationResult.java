// Stand-in for the YouTube Android Player API's YouTubeInitializationResult; this player never fails.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
