/*
 * Builds an alert whose text is the server message followed by one line per invalid item's
 * infoTitle, both taken from the fragment arguments. The caller fills the arguments with
 * setArguments(String, String) and sets the listener before showing. The positive button calls the
 * listener, and the negative one only dismisses.
 */
package com.miremex.user.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * 再次购买时部分商品已失效(code 202)的确认框：显示服务器的提示和失效商品，确认后继续购买其余商品
 */
public class BuyAgainDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_INVALID_GOODS = "invalidGoodsList";

    private OnConfirmClickListener onConfirmClickListener;

    /**
     * @param invalidGoodsJson 失效商品列表的JSON
     */
    public void setArguments(String message, String invalidGoodsJson) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_INVALID_GOODS, invalidGoodsJson);
        setArguments(bundle);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing message starts the text empty. Example: message m and JSON
        // [{"infoTitle":"A"},{"infoTitle":"B"}] give m, then A and B on their own lines.
        StringBuilder content = new StringBuilder(getArguments().getString(KEY_MESSAGE, ""));
        // 每个失效商品一行标题
        String invalidGoodsJson = getArguments().getString(KEY_INVALID_GOODS);
        if (!TextUtils.isEmpty(invalidGoodsJson)) {
            JSONArray goodsList = JSON.parseArray(invalidGoodsJson);
            // An empty or absent list string skips parsing, and a null parse result adds no lines.
            if (goodsList != null) {
                for (int i = 0; i < goodsList.size(); i++) {
                    content.append("\n").append(goodsList.getJSONObject(i).getString("infoTitle"));
                }
            }
        }

        return new AlertDialog.Builder(getActivity())
                .setMessage(content.toString())
                .setNegativeButton("取消", null)
                .setPositiveButton("继续购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirmClickListener != null) {
                            onConfirmClickListener.onConfirmClick();
                        }
                    }
                })
                .create();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
