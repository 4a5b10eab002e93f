/*
 * Downloads one URL into a local file on a background thread and reports to an optional listener.
 * start() fires onStart on the caller's thread. A DownloadThread then sends a GET, or a POST when
 * params are set, copies a 200 response into the file in 1024-byte chunks, and reports progress,
 * error or completion from that worker thread. The running, cancelled and failed flags are plain
 * fields shared by the caller and the worker. cancel() clears running, which ends the copy loop
 * and suppresses onComplete.
 */
package app.download;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DownloadTask{
	public String url;
	public boolean running;
	public boolean cancelled;
	/**
	 * Milliseconds applied to the connection before it opens, so 30000 means 30 seconds.
	 */
	public int connectTimeout = 30000,readTimeout = 30000;
	public boolean failed;
	public Map<String,String> headers,params;
	public String filePath;
	public DownloadListener listener;
	public DownloadThread thread;

	public DownloadTask(String url,String filePath) {
		this.url = url;
		this.filePath = filePath;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Only sets flags: the worker stops at its next loop check, and any partly written file stays
	 * on disk. cancelled is never reset, so a task started again after cancel() never reports
	 * onComplete.
	 */
	public void cancel(){
		this.cancelled = true;
		running = false;
	}

	public void start() {
		// A start() made while running is true is ignored.
		if (running){
			return;
		}
		if (listener != null){
			listener.onStart();
		}
		thread = new DownloadThread();
		running = true;
		failed = false;
		thread.start();
	}

	public class DownloadThread extends Thread {

		@Override
		public void run() {
			HttpURLConnection connection = null;
			try {
				URL requestUrl = new URL(url);
				connection = (HttpURLConnection) requestUrl.openConnection();
				connection.setRequestProperty("Content-type", "application/json; charset=UTF-8");
				connection.setConnectTimeout(connectTimeout);
				connection.setReadTimeout(readTimeout);
				if (headers != null && !headers.isEmpty()){
					for (Map.Entry<String, String> entry:headers.entrySet()){
						connection.setRequestProperty(entry.getKey(),entry.getValue());
					}
				}
				// Any non-empty params switch the request to POST with a key=value body joined by
				// & in map iteration order, e.g. {a=1, b=2} is sent as a=1&b=2.
				if (params != null && !params.isEmpty()){
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
					boolean isFirst = true;
					for (Map.Entry<String, String> entry:params.entrySet()){
						if (!isFirst){
							writer.write("&");
						}
						isFirst = false;
						writer.write(entry.getKey());
						writer.write("=");
						writer.write(entry.getValue());
					}
					writer.flush();
					writer.close();
				} else {
					connection.setRequestMethod("GET");
				}
				connection.connect();
				if (connection.getResponseCode() == 200) {
					// getContentLength returns -1 when the server sends no length, so onProgress
					// can then receive -1 as its total.
					long total = connection.getContentLength();
					InputStream inputStream = connection.getInputStream();
					File file = new File(filePath);
					// An existing file at filePath is replaced; failing to delete it or to create
					// the new one ends in onError.
					if (file.exists() && !file.delete()){
						throw new Exception("file delete fail");
					}
					if (!file.createNewFile()){
						throw new Exception("create file fail");
					}
					FileOutputStream outputStream = new FileOutputStream(file);
					long len = 0;
					byte[] data = new byte[1024];
					int n;
					// stops early once cancel() clears the running flag
					while (running && (n = inputStream.read(data)) != -1){
						outputStream.write(data, 0, n);
						len += n;
						if (listener != null) {
							listener.onProgress(len, total);
						}
					}
					outputStream.flush();
					outputStream.close();
					inputStream.close();
				} else {
					// Every status other than 200 is reported through onError instead of writing a
					// file.
					throw new Exception("request result code:" + connection.getResponseCode());
				}
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
				if (listener != null) {
					listener.onError(e);
				}
			} finally {
				if (connection != null){
					connection.disconnect();
				}
			}
			// Reached after both success and error; onComplete fires only when the download
			// neither failed nor was cancelled.
			running = false;
			if (listener != null && !failed && !cancelled) {
				listener.onComplete(filePath);
			}
		}

	}

}
