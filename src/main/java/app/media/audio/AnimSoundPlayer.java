/*
 * Plays a Uri sound while a frame animation runs in an ImageView, then puts the view back to its
 * placeholder image. play() toggles by request id and stamp. Preparation is asynchronous, and
 * onPrepared starts playback only while playing is still true.
 */
package app.media.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import app.utils.Logger;

public class AnimSoundPlayer implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
	public MediaPlayer player;
	public ImageView imageView;
	public boolean playing;
	public AnimationDrawable animation;
    public PlayListener listener;
	
    /**
     * Id and stamp of the current request; play() treats a repeat of both as a request to stop.
     */
    public int requestId;
    public long requestStamp;
    public int placeholderResId;
    
	public AnimSoundPlayer()
	{
		player = new MediaPlayer();
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
	}
    
    public void play(Uri uri, int id, long stamp, ImageView imageView, int anim, int placeholder)
    {
        // Stopping first also notifies the listener and restores the previous view, which may
        // differ from the new imageView.
        if(playing)
        {
            stopPlayback();
            animation.stop();
            this.imageView.setImageResource(placeholderResId);
            if(requestId == id && requestStamp == stamp)
            {
                // 暂停并不再响应本次请求
                return;
            }
        }
        
        requestId = id;
        requestStamp = stamp;
        
        // Example: play(u, 3, 100, v, anim, ph) while request 3/100 plays only stops it, but with
        // stamp 101 it restarts from here.
        animation = (AnimationDrawable) imageView.getContext().getResources().getDrawable(anim);
        this.imageView = imageView;
        placeholderResId = placeholder;
        imageView.setImageDrawable(animation);
        animation.start();
        startPlayback(imageView.getContext(), uri);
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
    
    public final void notifyListener()
    {
        if(listener != null)
            listener.onStateChanged(playing);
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
		
        notifyListener();
	}

	@Override
	public void onCompletion(MediaPlayer player)
	{
		Logger.getInstance().log("play sound", "onCompletion");
		playing = false;
		resetImage();

        notifyListener();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		Logger.getInstance().log("play sound", "error " + what);
		// Returning false lets MediaPlayer go on to call onCompletion, which clears playing and
		// resets the image.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		Logger.getInstance().log("play sound", "onPrepared");
		// A stop before preparation finished has already cleared playing, so the prepared sound is
		// not started.
		if(!playing)
		{
			return;
		}
		Logger.getInstance().log("play sound", "start");
		mp.start();
	}
	
	public void startPlayback(Context context, Uri uri)
	{
        try
        {
			player.reset();
        	player.setDataSource(context, uri);
			// Set before prepareAsync so onPrepared sees it; an exception thrown earlier in the
			// try block leaves playing unchanged.
			playing = true;
			player.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The animation is stopped but the view keeps its current drawable, and the released
	 * MediaPlayer cannot be started again.
	 */
	public void release()
	{
		stopPlayback();
		player.release();
		if(animation != null)
		{
			animation.stop();
		}
	}
    
    public interface PlayListener
    {
        void onStateChanged(boolean playing);
    }
}
