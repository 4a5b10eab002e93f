/*
 * Wraps one MediaPlayer with play, pause, stop and toggle controls and reports each change of the
 * playing flag to an optional PlayStateListener. playFile, playUri and playRaw each reset the
 * player and prepare the new source asynchronously. onPrepared starts playback only if playing is
 * already true. playUri and playRaw route the audio as voice communication.
 */
package app.media.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{
	public MediaPlayer player;
	public boolean playing;
    public PlayStateListener listener;
	
	public AudioPlayer()
	{
		player = new MediaPlayer();
		player.setOnErrorListener(this);
		player.setOnCompletionListener(this);
		player.setOnPreparedListener(this);
	}
    
    public void setListener(PlayStateListener listener)
    {
        this.listener = listener;
    }
    
    public final void notifyListener()
    {
        if(listener != null)
            listener.onStateChanged(playing);
    }
	
	public void pause()
	{
		playing = false;
		try
		{
			player.pause();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

        notifyListener();
	}
	
	public void togglePlayback()
	{
		if(playing)
			pause();
		else
			play();
	}
	
	/**
	 * Sets playing before start() so that, if the player is still preparing, onPrepared will start
	 * it.
	 */
	public void play()
	{
		playing = true;
		try
		{
			player.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

        notifyListener();
	}
	
	public void stop()
	{
		playing = false;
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
	public void onCompletion(MediaPlayer mp)
	{
		playing = false;

        notifyListener();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		// Returning false lets MediaPlayer call onCompletion next, which clears playing and
		// notifies the listener.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		if(!playing)
		{
			return;
		}
		mp.start();
	}
	
	/**
	 * Leaves playing as it is, so the file starts once prepared only if playing is already true.
	 */
	public void playFile(String file)
	{
        try
        {
			player.reset();
        	player.setDataSource(file);
			player.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void playUri(Context context, Uri uri, boolean start)
	{
        try
        {
			player.reset();
        	player.setDataSource(context, uri);
			// API 21 and up take AudioAttributes with voice-communication usage, and older
			// versions use the voice-call stream type instead.
			if(Build.VERSION.SDK_INT >= 21)
			{
				AudioAttributes audioAttrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build();
				player.setAudioAttributes(audioAttrs);
			}
			else
			{
				player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			
			// With start false the source is prepared but stays silent until play() is called.
			if(start)
				playing = true;
			player.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void playRaw(Context context, int resId, boolean start)
	{
        try
        {
			player.reset();
        	// The raw resource is handed over as a file descriptor plus a start offset and length,
        	// which mark where the resource lies inside that file.
        	AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			if(Build.VERSION.SDK_INT >= 21)
			{
				AudioAttributes audioAttrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build();
				player.setAudioAttributes(audioAttrs);
			}
			else
			{
				player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			}
			
			if(start)
				playing = true;
			player.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * stop() notifies the listener before the MediaPlayer is released, and the instance cannot
	 * play afterwards.
	 */
	public void release()
	{
		stop();
		player.release();
	}
    
    public interface PlayStateListener
    {
        void onStateChanged(boolean playing);
    }
}
