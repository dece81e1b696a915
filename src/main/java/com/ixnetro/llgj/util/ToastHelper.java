/*
 * Shows a single shared custom-layout Toast centered on screen, reusing it for later messages by
 * swapping its text. A cancel task posted on a Handler hides it after 1000 ms for LENGTH_SHORT,
 * 3000 ms for LENGTH_LONG, or otherwise after duration taken as milliseconds. Each call removes
 * any pending cancel first, so the latest message gets its full time.
 */
package com.ixnetro.llgj.util;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetro.llgj.R;

public final class ToastHelper {
  /**
   * Package-private so ToastCancelTask can reach it.
   */
  static Toast toast = null;

  /**
   * Created when the class loads, so it posts to the looper of the thread that first touches
   * ToastHelper.
   */
  private static Handler handler = new Handler();

  private static Runnable cancelTask = new ToastCancelTask();

  public static void show(Activity activity, String text, int duration) {
    // Drops the earlier cancel so it cannot hide this new text early.
    handler.removeCallbacks(cancelTask); 
    if(toast != null){
    	// On reuse only the text changes; the duration and view from the first call stay.
    	final TextView contentView = (TextView)toast.getView().findViewById(R.id.tv_content);
 		 contentView.setText(text);
    }else{
    toast = new Toast(activity);
    View view  = activity.getLayoutInflater().inflate(R.layout.toast_style, null);
    TextView contentView = (TextView)view.findViewById(R.id.tv_content);
      contentView.setText(text);
      if (duration == Toast.LENGTH_LONG) {
      toast.setDuration(3000);
      }   else if (duration == Toast.LENGTH_SHORT) {
        toast.setDuration(1000);
      }   else {
        toast.setDuration(duration);
      }

      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.setView(view);
      toast.show();

    }

    // The posted delay decides when the toast hides, for example LENGTH_LONG gives 3000 ms.
    if (duration == Toast.LENGTH_LONG) {
      handler.postDelayed(cancelTask, 3000L); 
    }
    else if (duration == Toast.LENGTH_SHORT) {
      handler.postDelayed(cancelTask, 1000L);
      
    } else
      handler.postDelayed(cancelTask, duration);
    // On first creation show has already run above, so it is called twice then.
    toast.show();
  }

}
