/*
 * Settings screen fragment that lists setting entries through Set_Adapter and reacts to
 * Custom_Enums.Set_Notice events posted on the default EventBus. Each event opens something:
 * feedback, the version check, the privacy policy or service agreement page, the settings
 * activity, or SDK information screens. It registers in onActivityCreated and unregisters in
 * onDestroyView, so events reach it only while its view exists. The set_b1 button calls the
 * application's exit.
 */
package com.pelletro.trafficassistan.Page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.trafficassistan.AD.ADSDK;
import com.pelletro.trafficassistan.Enity.Custom_Enums;
import com.pelletro.trafficassistan.Handle.HandleFunction01;
import com.pelletro.trafficassistan.Page.Set_Page.Set_main;
import com.pelletro.trafficassistan.R;
import com.pelletro.trafficassistan.Tools.Set_Adapter;
import com.pelletro.trafficassistan.TrafficAssistanApplication;
import com.pelletro.trafficassistan.WebViewActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 设置模块
 * */

public class Set extends Fragment implements View.OnClickListener{
    private RecyclerView mSetItems;
    private GridLayoutManager mLayoutManager;
    private Button mSetB1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the XML root are not applied by
        // a container.
        return inflater.inflate(R.layout.fragment_set,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already registered.
        if(!EventBus.getDefault().isRegistered(Set.this)){
            EventBus.getDefault().register(Set.this);
        }
        init();
    }

    private void init(){
        // Views are found through the hosting activity rather than this fragment's view, so these
        // ids must be unique within the activity's view tree.
        mSetItems=getActivity().findViewById(R.id.set_items);
        mSetB1=getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);
        //设置RecyclerView的布局方式
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mSetItems.setLayoutManager(mLayoutManager);
        Set_Adapter adapter=new Set_Adapter(getContext());
        mSetItems.setAdapter(adapter);
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread, so the poster does not wait for the dialog or navigation to run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetMessage(Custom_Enums.Set_Notice notice) {
        switch (notice) {
            case Feedback:
                HandleFunction01.feedback(getActivity());
                break;
            case Version:
                HandleFunction01.go_new(getActivity());
                break;
            case Pri_Poli_Agreen:
                // The page address is HOST, then "/", then appFlag, then "/private.html"; the
                // server page below follows the same pattern.
                Jump_web(getActivity(),"《隐私政策》", ADSDK.HOST+"/"+ADSDK.appFlag+"/private.html");
                break;
            case Server:
                Jump_web(getActivity(),"《服务协议》",ADSDK.HOST+"/"+ADSDK.appFlag+"/server.html");
                break;
            case Set:
                //跳转
                startActivity(new Intent(getActivity(), Set_main.class));
                break;
            case Third_Info:
                //第三方sdk信息
                YYSDK.getInstance().jumpShareSDK(getActivity());
                break;
            case Pri_Poli_Info:
                //隐私政策列表
                YYSDK.getInstance().jumpShareList(getActivity());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_b1:
                TrafficAssistanApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Confirming copies the contact address to the clipboard and shows a success toast, while
     * cancelling does nothing.
     */
    private void feedback(){
        YYSDK.getInstance().showSure(getContext(), "联系我们", "我们的邮箱：contact@mail.example", "取消",
                "复制邮箱", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        TrafficAssistanApplication.getInstance().CopyToClipboard("contact@mail.example");
                        ToastUtil.success("复制成功！");
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
    }

    //跳转网页
    private void Jump_web(Context context,String title,String url){
        // The title and URL are passed as extras under the keys "title" and "url". The activity is
        // started through the fragment, so the context argument is used only to build the Intent.
        Intent intent=new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the guarded registration above, so a recreated view registers again in
        // onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
