/*
 * Single-field edit screen that returns the entered text to the activity that started it. Tapping
 * the right-hand action sends the name field's text back as the content extra with RESULT_OK,
 * while the back icon finishes without setting a result.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ToolUtils;

public class GameSignEditAty extends BaseActivity{

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.lpEdtName)
    EditText lpEdtName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sign_edit);
        // Binding happens after setContentView so the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvRight.setText("完成");
        tvTitle.setText("赛事报名");
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                // When ToolUtils.isStringEmpty reports the text as empty, a toast is shown and the
                // method returns before setResult, so the screen stays open.
                if (ToolUtils.isStringEmpty(lpEdtName.getText().toString())){
                    LpToastUtil.show(this,"请填写内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content",lpEdtName.getText().toString());
                // Sets RESULT_OK with the content extra; finishing through the back icon leaves
                // the default cancelled result instead.
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }

}
