/*
 * Runs a lottery wheel screen: tapping the wheel starts a draw request whose callback posts a
 * message back to handleMessage. A successful draw maps the returned prize id to a wheel slot,
 * tells the wheel where to stop and schedules a ResultDelayTask that posts the prize five seconds
 * later. The canSpin flag blocks new draws from taps until a failure message or the delayed result
 * message sets it again. The timer is cancelled when the result message arrives and when the
 * activity is destroyed.
 */
package com.ixnetro.llgj.cricle;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnetro.llgj.BaseActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.model.BaseResult;
import com.ixnetro.llgj.util.HandlerRegistry;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.HashMap;
import java.util.Timer;

public class CircleActivity extends BaseActivity {

    /**
     * Cleared by LotteryClickListener when a draw starts and set again only by messages 1 and 3,
     * so taps during a draw are ignored.
     */
    boolean canSpin = true;

    private ImageView closeButton;

    private LinearLayout nextLayout;

    Circleview wheel;
    private int[] choiceID = new int[] {
            1, 2, 3, 4, 5, 6, 7, 8
    };
    private int ifone = 0;
    private Timer timer;

    @Override
    public void controlClick(View view) {

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.cricle_main);
        FrameLayout layout = (FrameLayout) findViewById(R.id.Lottery);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        // The wheel is built with the full display width in pixels.
        int i = this.getWindowManager().getDefaultDisplay().getWidth();

        wheel = new Circleview(this, i);

        // The height is 400dp rounded to pixels: at density 2.0, 400*2+0.5 = 800.5, which gives
        // 800.
        layout.addView(wheel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (400 * getResources().getDisplayMetrics().density + 0.5f)));
        wheel.setOnClickListener(new LotteryClickListener(this));

        nextLayout = (LinearLayout)findViewById(R.id.ll_next);
        nextLayout.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BaseResult r = (BaseResult)msg.obj;
                String str = r.getData();
                // parseInt throws NumberFormatException if the result data is not a plain integer
                // string.
                int winId = Integer.parseInt(str);

                PrefsUtil.putString(getApplicationContext(), "islottery", "0");
                // Map the prize id from the server to a slot on the wheel
                int pos = 3;
                // Ids with no case here, such as 3, 7 and 9, fall to slot 3, the same slot as id
                // 0; for example id 8 stops at slot 5 and id 10 at slot 1.
                switch (winId) {
                    case 0:
                        pos = 3;
                        break;
                    case 10:
                        pos = 1;
                        break;
                    case 1:
                        pos = 8;
                        break;
                    case 2:
                        pos = 2;
                        break;
                    case 8:
                        pos = 5;
                        break;
                    case 4:
                        pos = 6;
                        break;
                    case 5:
                        pos = 4;
                        break;
                    case 6:
                        pos = 7;
                        break;
                    default:
                        pos = 3;
                }

                wheel.setStopPlace(pos);
                wheel.setStopRoter(false);

                timer = new Timer();
                // The raw data string, not the slot, is handed on, so message 3 later shows the
                // same value the server returned, after a 5000 ms delay.
                timer.schedule(new ResultDelayTask(this, str), 5000);
                break;
            case 1:
                canSpin = true;
                Toast.makeText(getApplicationContext(), "您还没有抽奖机会哦！", Toast.LENGTH_SHORT).show();

                break;

            case 3:
                // Message 3 is posted only by ResultDelayTask, which is scheduled right after
                // timer is created in case 0.
                timer.cancel();
                canSpin = true;
                String prize = (String) msg.obj;
                // A prize of "0" means no win; any other value is shown with an M suffix, e.g.
                // "50" gives 恭喜您获得了50M, and code 40000 is sent to every handler in
                // HandlerRegistry.
                if ("0".equals(prize)) {
                    Toast.makeText(getApplicationContext(), "再接再厉", Toast.LENGTH_SHORT).show();
                    nextLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "恭喜您获得了" + prize + "M", Toast.LENGTH_SHORT).show();
                    HandlerRegistry.getInstance().sendToAll(40000);
                    nextLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void requestLottery() {
        // The time stamp and uid come from the stored "bin" preference parsed into a map, while
        // the phone and password come from the application's userInfo.
        HashMap<String, String> params = ParamParser.parse(PrefsUtil.getString(this, "bin"));
        AccountApi.fetchStampedList(this, "https://api.example/lottery.do?", ((MyApplication) getApplication()).userInfo.getPhone(),
                ((MyApplication) getApplication()).userInfo.getPassword(), params.get("time_stamp"),params.get("uid"),
                new LotteryCallback(this));
    }
}
