/*
 * A fragment that shows a two-column grid of tool entries and runs three tools from it: a focus
 * countdown in a floating window, an in-layout random-number panel, and launches of three other
 * screens. Setup runs from onActivityCreated through init and init_random, which bind views and
 * attach listeners, and grid clicks are dispatched by position. The focus timer needs overlay
 * permission: absored_op checks it, openOp sends the user to settings, and onActivityResult checks
 * again before calling absorb_op. Random generation reads the shared mRule, which the rule dialog
 * replaces, and the title-bar menu shows an ad whose visibility onResume decides.
 */
package com.pelletro.trafficassistan.Page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.CustomView.MyTexttview01;
import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Recyle_Adapter01;
import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.CustomView.CountDownProgressBar;
import com.pelletro.trafficassistan.Enity.Data;
import com.pelletro.trafficassistan.Enity.Tool_Rule;
import com.pelletro.trafficassistan.Handle.HandleData;
import com.pelletro.trafficassistan.Handle.HandleFunction01;
import com.pelletro.trafficassistan.Page.Function.BB_Conversion;
import com.pelletro.trafficassistan.Page.Function.Traffic_Conversion;
import com.pelletro.trafficassistan.Page.Function.YeMoney;
import com.pelletro.trafficassistan.Page.Traffic.MSG;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Floatmanager;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.Utils.LayoutDialogUtil;
import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Toolbox extends Fragment implements TitleBarView.onItemClickListener {
    private TitleBarView mToolboxTitlebar;
    private RecyclerView mToolboxFunction;
    private Recyle_Adapter01 mAdapter;
    private Button mToolboxTips;
    private Vibrator mVibrator;

    private EditText mRandomMin;
    private EditText mRandomMax;
    private LinearLayout mToolboxLin01;
    private Button mRandomMake;
    private TextView mRandomRule;
    private MyTexttview01 mRandomResult;
    private TextView mRandomCopy;
    private RelativeLayout mRandomRela01;
    private LinearLayout mRandomLin01;
    /**
     * Current random-number rule (count, sort choice, repeat flag), read by the make button at
     * click time and replaced whole by the rule dialog.
     */
    private Tool_Rule mRule;
    private EditText mAbsoeredTime;
    private CountDownProgressBar mAbsoeredCounttime;
    private Button mAbsoeredSure;
    private ImageView mAbsoeredClose01;
    private RelativeLayout mAbsoeredRela01;
    private ImageView mAbsoredFullscreen;
    private RelativeLayout mAbsoeredRela;
    private boolean fullScreen;

    /**
     * Request code tying the overlay-permission settings screen to onActivityResult.
     */
    private static final int RESET_CODE = 100;

    /**
     * The vibrator is taken from the application context, so it is available before the fragment
     * is attached; it is used only when a focus countdown finishes.
     */
    public Toolbox() {
        mVibrator = (Vibrator) TrafficAssistanApplication.getContext().getSystemService(TrafficAssistanApplication.getContext().VIBRATOR_SERVICE);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the XML root's layout_ attributes are not turned into
        // layout params here; the fragment manager adds the view to its container afterwards.
        return inflater.inflate(R.layout.fragment_toolbox, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This changes the soft-input mode of the whole activity window, so the keyboard overlays
        // the random and focus inputs without resizing or panning anything, including other
        // fragments in the same activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        init();
    }

    /**
     * Views are looked up through the activity rather than this fragment's root, so it must run
     * after the fragment view is attached (onActivityCreated guarantees this) and the ids must be
     * unique in the activity window.
     */
    private void init() {
        mToolboxTitlebar = getActivity().findViewById(R.id.toolbox_titlebar);
        mToolboxFunction = getActivity().findViewById(R.id.toolbox_function);
        mToolboxTips = getActivity().findViewById(R.id.toolbox_tips);
        mToolboxLin01 = getActivity().findViewById(R.id.toolbox_lin01);
        mToolboxTitlebar.setOnItemClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mToolboxFunction.setLayoutManager(manager);
        // Item spacing is 8dp in both directions, converted to pixels by HandleData.dp; the colour
        // resource id and the last argument are passed to the decoration as they stand.
        DefaultItemDecoration decoration = new DefaultItemDecoration(getResources().getColor(2131099936), HandleData.dp(8), HandleData.dp(8), 99);
        mToolboxFunction.addItemDecoration(decoration);
        List<Recyle01> list = new ArrayList<>();
        // List order fixes the positions handled in click below: 0 to 4 in the order added.
        list.add(new Recyle01("专注模式", R.drawable.tool_focus, 1L));
        list.add(new Recyle01("随机数", R.drawable.tool_random, 1L));
        list.add(new Recyle01("流量换算", R.drawable.conversion, 1L));
        list.add(new Recyle01("出生到现在几个月？", R.drawable.conversion, 1L));
        list.add(new Recyle01("流量移动线报", R.drawable.tool_traffic, 1L));

        mAdapter = new Recyle_Adapter01(getActivity(), list, true, R.drawable.bac_jianbian_bianhua01);
        mToolboxFunction.setAdapter(mAdapter);
        mAdapter.set_linsize(90);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int pos) {
                // Position 0 hides the random panel and its result card before starting the
                // floating focus window; positions 2 to 4 hide them the same way and then open
                // Traffic_Conversion, BB_Conversion and YeMoney respectively.
                switch (pos) {
                    case 0:
                        mRandomLin01.setVisibility(View.GONE);
                        mRandomRela01.setVisibility(View.GONE);
                        absored_op();
                        break;
                    case 1:
                        // Position 1 toggles the random panel only; the result card keeps its own
                        // visibility, so a shown result stays visible after the inputs are hidden.
                        if (mRandomLin01.getVisibility() == View.GONE) {
                            mRandomLin01.setVisibility(View.VISIBLE);
                        } else {
                            mRandomLin01.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        mRandomLin01.setVisibility(View.GONE);
                        mRandomRela01.setVisibility(View.GONE);
                        HandleFunction01.Jump_Common(getActivity(), Traffic_Conversion.class);
                        break;

                    case 3:
                        mRandomLin01.setVisibility(View.GONE);
                        mRandomRela01.setVisibility(View.GONE);
                        HandleFunction01.Jump_Common(getActivity(), BB_Conversion.class);
                        break;
                    case 4:
                        mRandomLin01.setVisibility(View.GONE);
                        mRandomRela01.setVisibility(View.GONE);
                        HandleFunction01.Jump_Common(getActivity(), YeMoney.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                // A long click hands the same list back to the adapter with both flags false.
                mAdapter.setData(list, false, false);

            }

            @Override
            public void checkclick(boolean is, int pos) {

            }
        });
        // init_random must run before any click, since the grid handlers above read mRandomLin01
        // and mRandomRela01, which it assigns.
        init_random();
        // Default rule set after the listeners are attached; this works because every listener
        // reads mRule only when clicked.
        mRule = new Tool_Rule(1, 0, false);


        mToolboxTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialog callbacks are empty, so either button does nothing beyond what the
                // dialog itself does on press.
                YYSDK.getInstance().showSure(getActivity(), "温馨提示", "1.线报是小助手负责收集的，而且只负责提供获取流量信息的方法。\n" +
                        "2.小助手要求程序员更新版本页面，一次性添加流量了!所以有部分流量确实是需要看一下广告才可以领取的，谢谢支持！\n" +
                        "3.有任何问题，请点击设置->问题反馈，反馈问题。", "取消", "知道了", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    /**
     * 访问网络线报的。已废弃不用，判断保留
     */
    private void op() {
        // The file is saved as dt.xy in the app's private files directory, which needs no storage
        // permission.
        String path = TrafficAssistanApplication.getContext().getFilesDir().getAbsolutePath();
        String url = ADSDK.HOST + "/" + ADSDK.appFlag + "/data.txt";
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, "dt.xy") {
            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(File response) {
                if (response != null) {
                    String text = ADSDK.readFileToString(response);
                    Gson gson = new Gson();
                    Data data = gson.fromJson(text, Data.class);
                    // A false status stops here before any stored counter is touched.
                    if (!data.isStatus()) {
                        ToastUtil.warning("活动都过期了，等程序员更新吧");
                        return;
                    }
                    // The stored data_count records which payload was last seen; an equal count
                    // means the same payload, and a stored count of 3 then suppresses the dialog
                    // entirely.
                    if (data.getCount() == TrafficAssistanApplication.getInstance().getIntData("data_count")) {
                        if (TrafficAssistanApplication.getInstance().getIntData("count") == 3) {
                            ToastUtil.info("等待程序员更新线报吧");
                        } else {
                            YYSDK.getInstance().showSure(getActivity(), "提示", data.getData03(),
                                    "取消", "确定", true, true, new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Both confirm branches call HandleData.count on the
                                            // count key before acting; type 1 opens MSG with title
                                            // and path extras from the payload, type 2 opens
                                            // data01 in a browser, and any other type only updates
                                            // the counter.
                                            HandleData.count("count");
                                            if (data.getType() == 1) {
                                                Intent intent = new Intent(getActivity(), MSG.class);
                                                if (!(getActivity() instanceof Activity)) {
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                }
                                                intent.putExtra("title", data.getData02());
                                                intent.putExtra("path", data.getData01());
                                                getActivity().startActivity(intent);
                                            } else if (data.getType() == 2) {
                                                openUrlInBrowser(data.getData01());
                                            }
                                        }
                                    }, new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    } else {
                        // A new payload resets count to 0, so the suppression at 3 starts over for
                        // each new data_count.
                        TrafficAssistanApplication.getInstance().setIntgData("data_count", data.getCount());
                        TrafficAssistanApplication.getInstance().setIntgData("count", 0);
                        YYSDK.getInstance().showSure(getActivity(), "提示", data.getData03() + "符合条件的点击确定去查看", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                HandleData.count("count");
                                if (data.getType() == 1) {
                                    Intent intent = new Intent(getActivity(), MSG.class);
                                    if (!(getActivity() instanceof Activity)) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    intent.putExtra("title", data.getData02());
                                    intent.putExtra("path", data.getData01());
                                    getActivity().startActivity(intent);
                                } else if (data.getType() == 2) {
                                    openUrlInBrowser(data.getData01());
                                }
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 打开浏览器的方法
     *
     * @param url
     */
    private void openUrlInBrowser(String url) {

        // The URL string is parsed as is; no scheme is added.
        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed app can handle the VIEW intent, nothing is started and the user gets
        // no message.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) { //防止没有应用市场的情况
            startActivity(intent);
        }
    }

    private void absored_op() {
        // With permission already granted the window opens at once; otherwise the user confirms
        // first, and cancel leaves everything as it was.
        if (!Floatmanager.hasOp()) {
            YYSDK.getInstance().showSure(getActivity(), "请求悬浮窗权限", "是否打开悬浮窗权限？", "取消", "确定",
                    true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openOp();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            absorb_op();
        }
    }

    /**
     * 展示广告，结束后记为VIP
     *
     * @param v
     */
    @Override
    public void onMenuClick(View v) {
        // The vip flag is set and the thank-you toast shown whatever isSuccess reports.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isSuccess) {
                ToastUtil.info("感谢支持！");
                TrafficAssistanApplication.getInstance().setBooleanData("vip", true);
            }
        });
    }

    /**
     * 显示小窗口
     *
     * @return void
     */
    private void absorb_op() {
        // The window is shown only when isHidden() returns true. Otherwise the user is asked to
        // close the existing window. Each time it is shown, the absoered fields are rebound to the
        // new window's views.
        if (Floatmanager.isHidden()) {
            Floatmanager.show(R.layout.tool_absored, new Floatmanager.clicklistner() {
                @Override
                public void click(View view) {
                    mAbsoeredTime = view.findViewById(R.id.absoered_time);
                    mAbsoeredCounttime = view.findViewById(R.id.absoered_counttime);
                    mAbsoeredSure = view.findViewById(R.id.absoered_sure);
                    mAbsoeredClose01 = view.findViewById(R.id.absoered_close01);
                    mAbsoeredRela01 = view.findViewById(R.id.absoered_rela01);
                    mAbsoredFullscreen = view.findViewById(R.id.absored_fullscreen);
                    mAbsoeredRela = view.findViewById(R.id.absoered_rela);

                    mAbsoeredSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an empty field is rejected here; any other text goes straight
                            // to Integer.parseInt.
                            if (mAbsoeredTime.getText().toString().equals("")) {
                                ToastUtil.warning("没有专注时间");
                                return;
                            }
                            // The countdown and the input panel swap visibility, and onFinish
                            // swaps them back, so exactly one of the two shows while the window is
                            // open.
                            mAbsoeredCounttime.setVisibility(View.VISIBLE);
                            mAbsoeredRela01.setVisibility(View.GONE);
                            // Minutes become milliseconds: 25 entered gives 25 × 60000 = 1,500,000
                            // ms. The product is int arithmetic, so entries above 35791 minutes
                            // exceed Integer.MAX_VALUE and wrap.
                            mAbsoeredCounttime.setDuration(Integer.parseInt(mAbsoeredTime.getText().toString()) * 60000, new CountDownProgressBar.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    ToastUtil.info("完成了");
                                    // A 300 ms vibration through the vibrator taken in the
                                    // constructor.
                                    mVibrator.vibrate(300);
                                    mAbsoeredCounttime.setVisibility(View.GONE);
                                    mAbsoeredRela01.setVisibility(View.VISIBLE);
                                    mAbsoeredTime.clearComposingText();
                                }
                            });
                        }
                    });
                    mAbsoeredClose01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the window lets isHidden allow a new one; a new show
                            // rebinds all absoered fields.
                            Floatmanager.remove();
                        }
                    });
                    mAbsoredFullscreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinearLayout.LayoutParams lp = null;
                            // fullScreen starts false, so the first tap stretches the panel to full
                            // parent height and the next one returns it to 300dp. At a density of
                            // 3.0, 300dp is 900px. The flag is a field, so it keeps its state when
                            // the window is removed and shown again.
                            if (fullScreen) {
                                // Density scales dp to pixels, and the cast truncates any
                                // fraction, so 300dp at density 2.625 gives 787 px.
                                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().density * 300));
                                fullScreen = false;
                            } else {
                                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                fullScreen = true;
                            }
                            // LinearLayout.LayoutParams are set, so the parent of mAbsoeredRela in
                            // tool_absored has to be a LinearLayout for them to apply as intended.
                            mAbsoeredRela.setLayoutParams(lp);

                        }
                    });
                }
            });
        } else {
            ToastUtil.warning("请先关闭存在的悬浮窗");
        }
    }

    @Override
    public void onBackClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    private void openOp() {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName()));
        // The request code is what onActivityResult matches on. It opens in this task, as a
        // screen in a new task hands back a canceled result at once.
        startActivityForResult(intent, RESET_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again here instead of trusting resultCode, so a grant that
        // reports cancel still opens the window.
        if (requestCode == RESET_CODE) {
            if (!Floatmanager.hasOp()) {
                ToastUtil.warning("没有打开对应权限");
            } else {
                ToastUtil.success("权限打开成功!");
                absorb_op();
            }
        }
    }

    /**
     * All views come from the activity layout, so the random panel lives in fragment_toolbox; the
     * rule dialog's views come from its own layout.
     */
    private void init_random() {
        mRandomMin = getActivity().findViewById(R.id.random_min);
        mRandomMax = getActivity().findViewById(R.id.random_max);
        mRandomMake = getActivity().findViewById(R.id.random_make);
        mRandomRule = getActivity().findViewById(R.id.random_rule);
        mRandomResult = getActivity().findViewById(R.id.random_result);
        mRandomCopy = getActivity().findViewById(R.id.random_copy);
        mRandomRela01 = getActivity().findViewById(R.id.random_rela01);
        mRandomLin01 = getActivity().findViewById(R.id.random_lin01);
        mRandomMake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields are caught here; other text goes straight to Integer.parseInt.
                if (mRandomMin.getText().toString().equals("") || mRandomMax.getText().toString().equals("")) {
                    ToastUtil.warning("没有最小值或最大值");
                    return;
                }
                int min = Integer.parseInt(mRandomMin.getText().toString());
                int max = Integer.parseInt(mRandomMax.getText().toString());
                if (max >= min) {
                    // A range of max − min + 1 integers must hold the requested count. With min 1,
                    // max 5 and 5 numbers, 4 ≥ 4 passes; asking for 6 gives 4 ≥ 5 and the warning.
                    // The check applies in both branches, whatever the repeat flag holds.
                    if (max - min >= mRule.getNums() - 1) {
                        mRandomRela01.setVisibility(View.VISIBLE);
                        Animation uiAnimator = AnimationUtils.loadAnimation(getContext(), com.youyi.yyviewsdklibrary.R.anim._view_actionsheet_dialog_in);
                        // A true flag calls nRandoms and a false one calls Randoms, each with the
                        // same range, count and sort index; the result list's toString is shown
                        // after a three-character prefix.
                        if (mRule.isNIsrepart()) {
                            mRandomResult.setAnimation(uiAnimator);
                            uiAnimator.start();
                            mRandomResult.setText("数字：" + HandleData.nRandoms(min, max, mRule.getNums(), mRule.getSort()).toString());
                        } else {
                            mRandomResult.setAnimation(uiAnimator);
                            uiAnimator.start();
                            mRandomResult.setText("数字：" + HandleData.Randoms(min, max, mRule.getNums(), mRule.getSort()).toString());
                            mRandomResult.startAnimation(uiAnimator);
                        }
                        // (0, 3) spans exactly the three-character prefix before the numbers.
                        mRandomResult.setT_start(0, 3);
                        mRandomResult.setT_color(Color.BLACK);
                    } else {
                        ToastUtil.warning("指定的范围有限，无法生成足够个数的随机数！");
                    }
                } else {
                    ToastUtil.warning("最小值必须小于最大值");
                }

                // The copy listener is attached on each make click that gets past the empty check,
                // so before that the copy button has no handler; it copies the full text, prefix
                // included.
                mRandomCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrafficAssistanApplication.getInstance().CopyToClipboard(mRandomResult.getText().toString());
                        ToastUtil.success("结果复制成功！");
                    }
                });
            }
        });

        mRandomRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each rule tap builds a fresh dialog prefilled from the current mRule, so closing
                // it without confirming leaves the rule unchanged.
                Dialog dialog = LayoutDialogUtil.createDialog(getContext(), R.layout.toolbox_rule);
                EditText nums = dialog.findViewById(R.id.random_nums);
                Spinner sort = dialog.findViewById(R.id.random_sort);
                CheckBox isReart = dialog.findViewById(R.id.rule_nrepat);
                Button sure = dialog.findViewById(R.id.rule_sure);
                nums.setText(mRule.getNums() + "");
                sort.setSelection(mRule.getSort());
                isReart.setChecked(mRule.isNIsrepart());
                dialog.show();
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer nums01 = 0;
                        //初始化的判断
                        if (nums.getText().toString().equals("")) {
                            // An empty count field means one number.
                            nums01 = 1;
                        } else {
                            nums01 = Integer.parseInt(nums.getText().toString());
                        }

                        // Zero and negative counts both get the warning and keep the dialog open;
                        // only a positive count builds a new rule from the three controls and
                        // dismisses.
                        if (nums01 > 0) {
                            mRule = new Tool_Rule();
                            mRule.setNums(nums01);
                            mRule.setSort(sort.getSelectedItemPosition());
                            mRule.setNIsrepart(isReart.isChecked());
                            dialog.dismiss();
                        } else {
                            ToastUtil.warning("个数不能为0");
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The menu icon, which shows the ad, is hidden when ADSDK.mIsGDT is true or
        // nowCheckVersion starts with HW, and shown otherwise; this runs on every resume, so
        // changes to those values take effect on the next resume.
        if (ADSDK.mIsGDT) {
            mToolboxTitlebar.showIvMenu(false);
        } else {
            Log.d("测试", "测试在此" + ADSDK.nowCheckVersion);
            if (ADSDK.nowCheckVersion.startsWith("HW")) {
                mToolboxTitlebar.showIvMenu(false);
            } else {
                mToolboxTitlebar.showIvMenu(true);
            }
        }
    }
}
