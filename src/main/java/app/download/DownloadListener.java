/*
 * Callbacks for a download's start, byte progress, finished file path, or failure.
 */
package app.download;

public interface DownloadListener {

	void onStart();

	void onProgress(long length,long total);

	void onComplete(String filePath);

	void onError(Throwable e);

}
