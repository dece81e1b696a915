/*
 * On create it registers with AppExiter, starts CoreService and wires the four tab labels to this
 * listener. When the bin preference holds both a user name and a password it logs in first;
 * StartCallback then chains to loadShareConfig and finally to showTabs or the login screen. The
 * tab fragments are created with the activity and all added hidden once; after that, selectTab
 * only hides one and shows another. current stays -1 until the tabs exist, and tab clicks and new
 * intents wait on it.
 */
package com.ixnetro.llgj;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixnetro.llgj.account.AccountFragment;
import com.ixnetro.llgj.api.AccountApi;
import com.ixnetro.llgj.coupon.CouponFragment;
import com.ixnetro.llgj.my.SettingFragment;
import com.ixnetro.llgj.zuan.RecommendFragment;
import com.ixnetro.llgj.api.ApiTag;
import com.ixnetro.llgj.api.ConditionCheck;
import com.ixnetro.llgj.util.BackDialogHelper;
import com.ixnetro.llgj.util.NetworkHelper;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;
import com.ixnetro.llgj.util.UpdateManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's start: the four tabs (account, earn, coupons, my). It first restores the stored login
 * and loads the share configuration, then shows the tab the intent's action or tag names and checks
 * for a newer version; with no user logged in, it opens the login screen in its place.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    TextView getMoneyTab;
    View getMoneyNotice;
    View netTitleLayout;
    /**
     * While set and enabled, onBackPressed shows no exit dialog.
     */
    private ConditionCheck tabListener;
    private ApiTag listener;
    /**
     * Receives the network message that onResume posts.
     */
    private final Handler handler = new MainActivityHandler(this);
    private final Fragment[] tabs = {new AccountFragment(), new RecommendFragment(), new CouponFragment(), new SettingFragment()};
    private TextView[] tabViews;
    /**
     * Holds the index of the shown tab, or -1 before showTabs has added the fragments.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppExiter.add(this);
        startService(new Intent(this, CoreService.class));
        netTitleLayout = findViewById(R.id.rl_net_title);
        getMoneyTab = (TextView) findViewById(R.id.tv_tab_zuan);
        getMoneyNotice = findViewById(R.id.iv_tab_notice);
        tabViews = new TextView[] {(TextView) findViewById(R.id.tv_tab_account), getMoneyTab,
                (TextView) findViewById(R.id.tv_tab_coupon), (TextView) findViewById(R.id.tv_tab_my)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        HashMap<String, String> bin = ParamParser.parse(PrefsUtil.getString(this, "bin"));
        if (PrefsUtil.isNotEmpty(bin.get("user_name")) && PrefsUtil.isNotEmpty(bin.get("password"))) {
            // StartCallback created with true calls loadShareConfig next, whether the login
            // succeeds or fails.
            AccountApi.login(this, bin.get("user_name"), bin.get("password"), new StartCallback(this, true));
        } else {
            loadShareConfig();
        }
    }

    final void loadShareConfig() {
        MyApplication app = (MyApplication) getApplication();
        // With no logged-in user an empty invite code is sent; with a user, the code is sent as a
        // string.
        String ic = app.getUserInfo() == null ? "" : app.getUserInfo().getInviteCode() + "";
        AccountApi.fetchLockConfig(this, "http://a.app.example/lockinit.do?", ic, new StartCallback(this, false));
    }

    /**
     * Adds the tabs once the start requests are answered; offers a stored newer version and, once a
     * day, asks the server for one.
     */
    final void showTabs() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            // All the tabs are added and hidden in one transaction, so switching tabs keeps each
            // fragment instead of recreating it.
            transaction.add(R.id.fl_content, tab).hide(tab);
        }
        // Committed at once so that the fragments exist before selectTab shows one. State loss is
        // allowed because this can run after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
        selectTab(getIntent());
        UpdateManager.checkPendingUpdate(this);
        UpdateManager.checkForUpdate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Before the tabs exist the new intent is only stored, and showTabs reads it later through
        // getIntent.
        if (current >= 0) {
            selectTab(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reports the network state to the handler: 3 when connected, 2
        // when not.
        handler.sendEmptyMessage(NetworkHelper.isNetworkAvailable() ? 3 : 2);
    }

    @Override
    protected void onDestroy() {
        AppExiter.remove(this);
        super.onDestroy();
    }

    /**
     * The tab the intent names by its action, else by its tag; the account tab otherwise.
     */
    private void selectTab(Intent intent) {
        // The row index is the tab: action deep gives tab 1, and tag exchange with no action gives
        // tab 3. Any non-null action that is not listed makes the tag ignored and gives tab 0.
        List<List<String>> names = Arrays.asList(Arrays.asList("main"),
                Arrays.asList("list", "deeplist", "deep", "common"), Arrays.asList("cooperatelist"),
                Arrays.asList("my", "exchange"));
        int tab = 0;
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).contains(intent.getStringExtra("action"))
                    || intent.getStringExtra("action") == null && names.get(i).contains(intent.getStringExtra("tag"))) {
                tab = i;
            }
        }
        selectTab(tab);
    }

    final void selectTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
            tabViews[current].setTextColor(Color.parseColor("#a5a5a5"));
        }
        current = tab;
        tabViews[tab].setTextColor(Color.parseColor("#ff852d"));
        // The status encodes the tab as 16, 18, 20 or 22 for tabs 0 to 3.
        AppConfig.getInstance().setStatus(16 + tab * 2);
        transaction.show(tabs[tab]).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabViews.length; i++) {
            // Clicks arriving before the tabs exist are dropped, because current is still -1 then.
            if (tabViews[i] == view && current >= 0) {
                selectTab(i);
            }
        }
    }

    public void setTabListener(ConditionCheck tabListener) {
        this.tabListener = tabListener;
    }

    public void setListener(ApiTag listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key never closes this screen directly; it either
        // shows the dialog or does nothing.
        if (tabListener == null || !tabListener.isEnabled()) {
            BackDialogHelper.show(this, new ExitDialogListener());
        }
    }
}
