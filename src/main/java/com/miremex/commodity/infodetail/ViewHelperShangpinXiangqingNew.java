/*
 * Manages a text view and a toggle button that switch between the original text and a translation
 * fetched by infoId. The button's label doubles as the state: onTranslateClick compares it with
 * the STR_ constants to decide whether to fetch, show the cached translation, restore the original
 * or retry. The request sets a busy flag that blocks clicks until the success or failure callback
 * clears it.
 */
package com.miremex.commodity.infodetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.infodetail.TranslateModel;
import com.miremex.data.net.impl.InfoDetailPostUtil;
import com.miremex.library.StringUtil;

public class ViewHelperShangpinXiangqingNew {
    /**
     * These labels are both shown on the button and compared against its text, so editing one
     * changes both the display and the state check.
     */
    final static String STR_TRANSLATE="自动翻译";
    final static String STR_TRANSLATING ="努力翻译中";
    final static String STR_ORIGIN_TEXT ="查看原文";
    final static String STR_RETRY="重试";

    ViewGroup view;
    TextView tv;
    TextView btn;

    String strOriginText;
    String strTranslateResult;
    boolean isGettingTranslateResult =false;

    /**
     * Id sent with the translation request; a value below 1 disables translation.
     */
    int infoId;

    public ViewHelperShangpinXiangqingNew(ViewGroup view,int mInfoId) {

        this.view=view;
        this.infoId = mInfoId;
        init();
    }

    /**
     * A null or empty id becomes 0, which disables the button; a non-numeric id makes parseInt
     * throw NumberFormatException.
     */
    public ViewHelperShangpinXiangqingNew(ViewGroup view,String mInfoId) {

        this.view=view;
        if(StringUtil.isEmpty(mInfoId)){
            this.infoId = 0;
        }else {
            this.infoId = Integer.parseInt(mInfoId);
        }
        init();
    }

    private void init(){

        // The container must hold tv_content and btn_translate, or the listener setup below fails
        // on a null btn.
        tv = (TextView) view.findViewById(R.id.tv_content);
        btn = (TextView) view.findViewById(R.id.btn_translate);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTranslateClick((TextView)v);

            }
        });
    }

    public void setStrOriginText(String originText){

        // When the text is missing, the whole block is hidden and the previous original text is
        // kept.
        if(com.miremex.shareorder.jmodimage.util.StringUtil.isNull(originText)){
            view.setVisibility(View.GONE);
        }
        else{
            view.setVisibility(View.VISIBLE);
            // strTranslateResult is not cleared here, so a translation fetched earlier is still
            // reused.
            strOriginText =originText;

            tv.setText(originText);
            btn.setText(STR_TRANSLATE);
        }
    }

    public void onTranslateClick (TextView btn) {

        //正在拿翻译结果 != 可以点击
        //id也要大于0
        if(isGettingTranslateResult || infoId <1){
            return;
        }

        // The STR_TRANSLATING label matches no branch, so clicks while it is shown do nothing, in
        // addition to the busy-flag check.
        if(STR_TRANSLATE.equals(btn.getText().toString())){

            // The translation is requested only once; after that the cached result is toggled in.
            if(com.miremex.shareorder.jmodimage.util.StringUtil.isNull(strTranslateResult)){


                sendTranslate();
            }else {
                tv.setText(strTranslateResult);
                btn.setText(STR_ORIGIN_TEXT);
            }


        }
        else if(STR_ORIGIN_TEXT .equals(btn.getText().toString())){
            tv.setText(strOriginText);
            btn.setText(STR_TRANSLATE);
        }
        else if(STR_RETRY.equals(btn.getText().toString())){

            sendTranslate();
        }

    }

    private void sendTranslate(){

        // The label and the flag are set before the request starts, so repeated clicks cannot
        // start a second request.
        btn.setText(STR_TRANSLATING);

        isGettingTranslateResult =true;
        InfoDetailPostUtil.getTranslateResultUseOkHttp(infoId, new InfoDetailPostUtil.GetTranslateCallback() {
            @Override
            public void onSuccess(TranslateModel model) {

                onTranslateResult(model.getResult().getContent());
            }

            @Override
            public void onFailure(String msg) {

                // On failure the flag is cleared and the button offers STR_RETRY, which calls
                // sendTranslate again.
                isGettingTranslateResult =false;
                btn.setText(STR_RETRY);
            }
        });
    }

    private void onTranslateResult (String msg) {

        // Caches the result and shows it, so the next click on STR_ORIGIN_TEXT can switch back
        // without another request.
        isGettingTranslateResult =false;

        strTranslateResult=msg;


        btn.setText(STR_ORIGIN_TEXT);
        tv.setText(strTranslateResult);
    }
}
