/*
 * Plays one YouTube video in its own activity, with the video id passed through a static field. A
 * caller must call setVideoURL before the activity starts, because onCreate reads thisVideoURL,
 * builds the player view and cues that id through playVideo. Local ads are then set up unless
 * Utils.isPRO reports the app as PRO.
 */
package com.soltevel.utils;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.soltevel.pro.LocalAds;
import com.norrelix.imo6free.R;

public class Youtube extends YouTubeBaseActivity {
	/**
	 * Shared by every instance and passed to cueVideo as a video id, so it stays empty until
	 * setVideoURL runs.
	 */
	public static String thisVideoURL="";
	public static void setVideoURL(String url)
	{
		thisVideoURL=url;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.youtube);
    	YouTubePlayerView youTubeView = findViewById(R.id.youtubePlayerView);
        playVideo(thisVideoURL,youTubeView);
        if (!Utils.isPRO(this))
        {
            LocalAds.initAd(this);
            LocalAds.loadAd(this);
        }
    }
    /**
     * The player key is the three YOUTUBE_API_KEY string resources joined in order.
     */
    public void playVideo(final String videoId,  YouTubePlayerView youTubeView)
    {
        // Initializing video player with developer key
		youTubeView.initialize(getResources().getString(R.string.YOUTUBE_API_KEY1)+getResources().getString(R.string.YOUTUBE_API_KEY2)+getResources().getString(R.string.YOUTUBE_API_KEY3), new YouTubePlayer.OnInitializedListener() {
             @Override
             public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                 // cueVideo loads the video but leaves the user to start playback.
                 youTubePlayer.cueVideo(videoId);
             }
             @Override
             public void onInitializationFailure(YouTubePlayer.Provider provider,YouTubeInitializationResult youTubeInitializationResult) {
            }
         });
    }
    

}
