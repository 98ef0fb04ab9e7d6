/*
 * Downloads an APK update from the static DownloadUrl into the app's external files directory and
 * hands it to the system installer. Callers set DownloadUrl, AppVersion, AppContext and optionally
 * LocalInfo before the activity starts. onCreate builds the target path and runs MyAsyncTask. The
 * task reads the total length, splits the file into three byte ranges that BlockDownloadThread
 * fetches into part files, and polls a shared byte counter to post progress to progressHandler. It
 * then merges the parts, and onPostExecute or onRestart launches installation once the merged file
 * has the full length.
 */
package com.galravia.sdk.tgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

public class UpdateActivity extends Activity {

    /**
     * Checked in onCreate; if it is null or blank, a toast is shown and no download starts.
     */
    public static String DownloadUrl = "";
    /**
     * Goes into the file name hqg_update_<AppVersion>.apk and decides which older files initDir
     * deletes.
     */
    public static String AppVersion = "";
    private int mCurProgress;

    private String mSavePath = "";
    private String mFileName = "";
    /**
     * Holds only "/" until onCreate rebuilds it from the save directory and file name; the part
     * files add the thread index to this path.
     */
    private String mFullSavePath = mSavePath+"/"+mFileName;
    
    /**
     * Must be set before launch: onCreate reads its external files directory, and installAPK
     * passes it to FileProvider.
     */
    public static Context AppContext;
    /**
     * Optional title, timeout text and error text joined by #_&_#. With fewer than three parts,
     * the built-in texts stay.
     */
    public static String LocalInfo = "";
    private ProgressBar progress;
    private TextView mTxtView;
    /**
     * Set only after onPostExecute accepts a complete file, so onRestart offers installation only
     * for a finished download.
     */
    private boolean downloadEnd = false;
    /**
     * Bytes received so far. The block threads write it under the task's lock, and the polling
     * loop reads it to compute the percentage.
     */
    int readLength = 0;
    /**
     * Content length from the first request; getContentLength gives -1 when the server sends none.
     */
    int totalLength = 0;
    private MyAsyncTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResID("update_activity", "layout"));

        progress = findViewById(getResID("progressBar1", "id"));
        mTxtView = findViewById(getResID("textView1hqg", "id"));
        
        // App-specific external directory; the update file and its parts live here.
        mSavePath = AppContext.getExternalFilesDir("").getAbsolutePath();
        mFileName = "hqg_update_" + AppVersion + ".apk";
        mFullSavePath = mSavePath+"/"+mFileName;

        if(DownloadUrl != null && !DownloadUrl.trim().isEmpty())
        {
            // An AsyncTask can execute only once; each activity instance creates its own task.
            if (downloadTask == null) {
                downloadTask = new MyAsyncTask();
            }

            downloadTask.execute(DownloadUrl);
        }else{
            Toast.makeText(this, "无法获取更新地址，请重试", Toast.LENGTH_SHORT).show();
        }

        // Keeps the screen on while the download runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs on the main thread, so the download threads change widgets only by sending codes. Code
     * 0 refreshes the percentage and KB counts, 1 fills the bar, 2 shows the timeout toast, and 3
     * shows the error toast.
     */
    private Handler progressHandler = new Handler(){
        public void handleMessage(Message msg)
        {
            String titleStr = "正在下载";
            String toastStr = "连接超时,请检查网络";
            String toastErrorStr = "下载异常，请检查网络连接或者磁盘空间是否足够，并退出重新下载";
            if( LocalInfo!=null && LocalInfo.trim()!="")
            {
                // For example, "A#_&_#B#_&_#C" gives title A, timeout text B and error text C.
                String[] strInfos = LocalInfo.split("#_&_#");
                if(strInfos!=null && strInfos.length >=3)
                {
                    titleStr = strInfos[0];
                    toastStr = strInfos[1];
                    toastErrorStr = strInfos[2];
                }
            }

            switch(msg.what)
            {
                case 0:
                    progress.setProgress(mCurProgress);
                    setTitle(titleStr + " (" + mCurProgress + "%)");
                    // Integer division to KB: 1536000 of 3072000 bytes shows 1500KB/3000KB.
                    mTxtView.setText(readLength/1024+"KB/"+ totalLength/1024+"KB");
                    break;
                case 1:
                    progress.setProgress(totalLength);
                    break;
                case 2:
                    Toast.makeText(UpdateActivity.this, toastStr, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(UpdateActivity.this, toastErrorStr, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back to this activity after it was stopped, for instance from the installer
        // screen, offers installation again if the download finished and the file is still there.
        if (downloadEnd) {
            if (new File(mFullSavePath).exists()) {
                try {
                    installAPK();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Looks up resources by name at runtime, so the activity does not depend on a generated R
     * class. Returns 0 for an unknown name, which is logged.
     */
    public int getResID(String resName, String resType) {
        int resId = getResources().getIdentifier(resName, resType,
                getPackageName());
        if (resId <= 0) {
            Log.i("unity", "找不到资源" + resName);
        } else {
            Log.i("unity", "资源ID : " + resName + resId);
        }
        return resId;
    }

    private void installAPK() throws IOException {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        File file = new File(mFullSavePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(AppContext, getPackageName()+".fileProvider",
                    new File(mFullSavePath));

        } else {
            // Older versions hand the installer a plain file path, so the file and its directory
            // are first made world-readable.
            chmod("777",file.getAbsolutePath());
            chmod("777",mSavePath);
            data = Uri.fromFile(file);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);

    }

    /**
     * Runs the system chmod command and waits for it. Only the exit status is logged; an
     * IOException is printed, and an interrupt becomes a RuntimeException.
     */
    public static void  chmod(String permission,String path){
        try {
            String command="chmod "+ permission+" "+path;
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(command);
            int status = proc.waitFor();
            if(status==0){
                Log.i("Unity","权限修改成功");
            }else{
                Log.i("Unity","权限修改失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }


    public class MyAsyncTask extends AsyncTask<String, Integer, Object> {

        /**
         * Reset to 3 in doInBackground. The loops in doInBackground and mergeFiles, and the part
         * file names, depend on this count.
         */
        private int threadNum = 3;							//开启下载线程的个数
        /**
         * Each block thread counts it down when it ends, whether or not it succeeded, which ends
         * the polling loop in doInBackground.
         */
        private CountDownLatch threadsSignal;				//多线程同步
        /**
         * Guards updates to readLength from the concurrent block threads.
         */
        private byte[] lock = new byte[1] ;					//同步锁

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("ZHou", "begin");
        }

        /**
         * Removes update files of other versions but keeps those of the current AppVersion, part
         * files included, so an interrupted download can resume.
         */
        protected void initDir(){
            File saveDir = new File(mSavePath);
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }

            File[] files = saveDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if(fileName.contains("hqg_update_") && !fileName.contains(AppVersion))
                {
                    files[i].delete();
                }
            }
        }

        protected File mergeFiles(File[] parts) throws IOException{
            // The first part becomes the target file, and the others are appended in index order,
            // which restores the order of the byte ranges.
            parts[0].renameTo(new File(mFullSavePath));
            File outFile = new File(mFullSavePath);

            // Opened in append mode so the renamed first part stays at the start.
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(outFile,true));
            byte[] buffer = new byte[1024*4];

            for (int i = 1; i < threadNum; i++) {
                int count = 0;
                BufferedInputStream is = new BufferedInputStream(new FileInputStream(parts[i]));
                int nowByte = 0;
                while((count = is.read(buffer))!=-1){	//将分块文件写入最终的文件
                    nowByte++;
                    os.write(buffer, 0, count);

                    // Flushes after every tenth buffer read, besides the flush after each part.
                    if(nowByte%10==0)
                        os.flush();
                }
                is.close();
                os.flush();
                // Each part is deleted once it has been copied.
                parts[i].delete();
            }
            os.flush();
            os.close();
            return outFile;

        }

        @Override
        protected Object doInBackground(String... params) {
            Object ret = null;

            initDir();
            // Reset on every run so the block layout matches the part files left by an earlier
            // run.
            threadNum = 3;
            readLength = 0;
            progressHandler.sendEmptyMessage(0);

            try {
                String urlStr = params[0];
                URL url = new URL(urlStr);

                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setAllowUserInteraction(true);
                    conn.setRequestMethod("GET");//设置请求方法为GET
                    conn.setReadTimeout(5 * 1000);//设置读取超时为5秒
                    conn.setRequestProperty("User-Agent", "NetFox");
                    // This first request only reads the content length; no body is read before
                    // disconnecting.
                    conn.setRequestProperty("Range", "bytes=0-");//设置获取实体数据的范围
                    conn.connect();
                    totalLength = conn.getContentLength();
                    conn.disconnect();

                    //文件的总大小
                    File apkFile = new File(mFullSavePath);
                    // A file of matching length from an earlier run is reused without downloading.
                    if (!apkFile.exists() || (totalLength != apkFile.length())) {
                        if (apkFile.exists())
                            apkFile.delete();
                        threadsSignal = new CountDownLatch(threadNum);
                        // If the wait is interrupted, the latch stays the result, and
                        // onPostExecute rejects it because it is not a File.
                        ret = threadsSignal;

                        // Example: 1000 bytes gives blockSize 333 and ranges 0-332, 333-665 and
                        // 666-1000, so the last block also takes the remainder of the division.
                        long blockSize = totalLength / threadNum;	//每个线程的下载字节长度
                        BlockDownloadThread blocks[] = new BlockDownloadThread[threadNum];
                        for (int i = 0; i < threadNum; i++) {
                            long startPosition = i * blockSize;
                            long endPosition = (i == threadNum - 1) ? totalLength: (i + 1) * blockSize - 1;

                            // The constructor runs here, on the task's thread, and adds the length
                            // of any existing part to readLength and to the start position.
                            blocks[i] = new BlockDownloadThread(this,startPosition,endPosition,urlStr,i);
                            blocks[i].start();
                        }

                        //循环显示下载进度
                        while(threadsSignal.getCount()>0){
                            // Percentage from the shared counter: 500 of 1000 bytes gives 50. It
                            // is polled every 100 ms until all threads have counted down.
                            mCurProgress = (int) (readLength*1.0f / totalLength * 100F);

                            progressHandler.sendEmptyMessage(0);
                            Thread.sleep(100);
                        }

                        // Returns at once, because the loop above exits only when the count
                        // reaches zero.
                        threadsSignal.await();
                        progressHandler.sendEmptyMessage(0);
                        File tempFiles[] = new File[threadNum];
                        for (int i = 0; i < tempFiles.length; i++) {
                            tempFiles[i] = blocks[i].tempFile;
                        }

                        ret = mergeFiles(tempFiles);
                    } else {
                        // Marks a reused file as fully read so the display shows 100%.
                        readLength = totalLength;
                        mCurProgress = 100;

                        progressHandler.sendEmptyMessage(0);
                        ret = apkFile;
                    }
                } catch (IOException e) {
                    // Code 3 shows the error toast; ret stays null, so nothing is installed.
                    progressHandler.sendEmptyMessage(3);
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                progressHandler.sendEmptyMessage(3);
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return ret;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            // Sets the bar from a published value when the layout provided one.
            if(progress != null )
                progress.setProgress(values[0]);
            Log.d("ZHou", "progress:"+values[0].toString());
            if( progress != null)
            Log.d("ZHou", "bar progress:"+ progress.getProgress());
        }

        @Override
        protected void onPostExecute(Object result) {
            // A failed download gives no file, or one that lacks a part: nothing is installed.
            if (!(result instanceof File) || ((File) result).length() != totalLength) {
                return;
            }
            // Lets onRestart offer installation again later.
            downloadEnd = true;
            Log.d("ZHou", "end");
            progressHandler.sendEmptyMessage(1);

            try {
                installAPK();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Downloads one inclusive byte range into its own part file, appending to whatever an
         * earlier run left there.
         */
        class BlockDownloadThread extends Thread {

            private long startPosition,endPosition;			//开始和结束的字节
            private MyAsyncTask callObj;
            private String urlStr;
            private File tempFile = null;					//保存的文件

            public BlockDownloadThread(MyAsyncTask callObj,long startPosition, long endPosition, String urlStr, int threadID) {
                this.callObj = callObj;
                this.startPosition = startPosition;
                this.endPosition = endPosition;
                this.urlStr = urlStr;
                try {
                    // Part files are the full target path followed by 0, 1 or 2.
                    tempFile = new File(mFullSavePath + threadID);
                    if (!tempFile.exists()) {
                        tempFile.createNewFile();			//创建文件
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Resume point: an existing 200-byte part for range 0-332 makes the request start
                // at 200 and adds 200 to readLength.
                long downLoaded = tempFile.length();		//当前文件的下载进度
                readLength += downLoaded;
                this.startPosition += downLoaded;			//重新计算开始字节，构造块请求
            }

            @Override
            public void run() {

                if(tempFile == null)
                    return;

                // The part already holds its whole range, so nothing is requested, but the latch
                // is still counted down.
                if (startPosition>=endPosition) {
                    callObj.threadsSignal.countDown();
                    return;
                }
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            urlStr).openConnection();
                    connection.setAllowUserInteraction(true);
                    connection.setRequestMethod("GET");//设置请求方法为GET
                    connection.setReadTimeout(10 * 1000);//设置读取超时为10秒
                    connection.setRequestProperty("User-Agent", "NetFox");
                    // Both ends of an HTTP Range header are inclusive.
                    connection.setRequestProperty("Range", "bytes="+ startPosition + "-" + endPosition);
                    InputStream inStream = connection.getInputStream();		//以获取输入流
                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tempFile.getPath(), true));
                    byte[] buffer = new byte[1024];	//设置缓存
                    int offset = 0;
                    long nowByte = 0;
                    connection.connect();
                    // Status codes of 400 and above count as failure and are only reported with
                    // code 3.
                    if (connection.getResponseCode()< 400 && inStream != null) {
                        while ((offset = inStream.read(buffer)) != -1) {
                            os.write(buffer, 0, offset);
                            nowByte++;

                            synchronized (callObj.lock) {
                                // readLength is shared by all block threads, so each increment
                                // takes the lock.
                                readLength += offset;
                            }

                            //应该每10二进制数据写一次
                            if(nowByte%10==0) {
                                os.flush();
                            }
                        }
                    } else {
                        synchronized (callObj.lock) {
                            progressHandler.sendEmptyMessage(3);
                        }
                    }
                    connection.disconnect();
                    os.flush();
                    os.close();
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    progressHandler.sendEmptyMessage(3);
                } finally {
                    // Counting down in finally releases the polling loop even after an exception.
                    callObj.threadsSignal.countDown();
                }
            }
        }
    }

    // 空函数，虚函数声明 重写
    @Override
    public void onBackPressed() {
        // Back is ignored: super is not called, so the activity stays open while downloading.
        return;
    }

    // 空函数，虚函数声明 重写
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) { return false;}
}
