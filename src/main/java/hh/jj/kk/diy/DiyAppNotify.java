package hh.jj.kk.diy;

/**
 * 下载状态监听
 */
public interface DiyAppNotify {

	/**
	 * 开始下载
	 */
	public void onDownloadStart(int wadId);

	/**
	 * 任务结束
	 */
	public void onTaskFinished(int wadId, int code);

	/**
	 * 下载进度更新
	 */
	public void onDownloadProgressUpdate(int wadId, long downloadedBytes, long totalBytes, int flage,
			long downloadRate);

	/**
	 * 下載成功
	 */
	public void onDownloadSuccess(int wadId);

	/**
	 * 下載失敗
	 */
	public void onDownloadFailed(int wadId);

	/**
	 * 安裝成功
	 */
	public void onInstallSuccess(int wadId);



}
