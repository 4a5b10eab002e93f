/*
 * Wraps DownloadTask: each download() replaces the held task with a newly started one, and
 * cancel() stops only that latest task.
 */
package app.download;

import androidx.annotation.NonNull;

public class FileDownloader {
	public DownloadTask task;

	public void download(@NonNull String url, String filePath, DownloadListener listener){
		task = new DownloadTask(url, filePath);
		task.setListener(listener);
		task.start();
	}

	public void cancel() {
		if (task != null){
			task.cancel();
		}
	}

}
