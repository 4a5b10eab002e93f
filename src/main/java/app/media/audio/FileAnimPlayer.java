/*
 * Plays an audio file path while the configured frame animation runs in a given ImageView, and
 * restores a placeholder image when playback ends, fails or is replaced. setAnimation() must run
 * before play(), since play() starts the animation that setAnimation() loads. play() toggles by
 * request id, with -1 meaning no current request.
 */
package app.media.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import app.utils.Logger;

public class FileAnimPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
	public MediaPlayer player;
	public ImageView imageView;
	public boolean playing;
	public AnimationDrawable animation;
	
	public int placeholderResId;
	public int currentRequestId;
	
	public FileAnimPlayer()
	{
		player = new MediaPlayer();
		player.setOnErrorListener(this);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
	}
	
	public void setAnimation(Context context, int animId, int imgId)
	{
		animation = (AnimationDrawable) context.getResources().getDrawable(animId);
		placeholderResId = imgId;
		currentRequestId = -1;
	}
	
	public final void resetImage()
	{
		if(animation != null)
		{
			animation.stop();
		}
		if(imageView != null)
		{
			imageView.setImageResource(placeholderResId);
		}
	}
	
	public void stopPlayback()
	{
		playing  = false;
		try
		{
			player.stop();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		Logger.getInstance().log("play sound", "onCompletion");
		playing = false;
		resetImage();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		Logger.getInstance().log("play sound", "error " + what);
        playing = false;
		resetImage();
		// Returning true marks the error as handled, so onCompletion is not called and the state
		// is reset here instead.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		Logger.getInstance().log("play sound", "onPrepared");
		if(!playing)
		{
			return;
		}
		Logger.getInstance().log("play sound", "start");
		mp.start();
	}
	
	public void play(String sound, int id, ImageView imageView)
	{
		if(playing)
		{
			stopPlayback();
			resetImage();
			
			// Example: play(f, 5, v) starts, a second play(f, 5, v) stops and clears the id to -1,
			// and a third starts again; id 7 while 5 plays switches sounds.
			if(currentRequestId == id)
			{
				currentRequestId = -1;
				return; // 暂停并不再响应本次请求
			}
		}
		
		currentRequestId = id;
		this.imageView = imageView;
		imageView.setImageDrawable(animation);
		animation.start();
		startPlayback(sound);
	}
	
	public void startPlayback(String sound)
	{
        try
        {
			player.reset();
        	player.setDataSource(sound);
			// Set before prepareAsync so onPrepared starts the sound; calling stopPlayback()
			// during preparation prevents that start.
			playing = true;
			player.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void release()
	{
		stopPlayback();
		resetImage();
		player.release();
	}
}
