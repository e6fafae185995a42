/*
 * Binds comment rows, each a string-keyed map, and picks between a reply and a plain comment. When
 * uid_2 holds a real value, the row shows the reply's author, time and avatar, and its text is
 * prefixed with the reply label and the original commenter's name. Otherwise the row shows the
 * plain comment fields. The last row hides its divider line.
 */
package com.sytadex.wtrtw.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;

import java.util.HashMap;

public class TalkCommentAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public TalkCommentAdapter() {
        super(R.layout.item_talk_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        String lsUid2 = item.get("uid_2").toString();
        // An empty uid_2, or the text "null", means the row is a plain comment.
        if (!TextUtils.isEmpty(lsUid2) && !lsUid2.equals("null")) {
            helper.setText(R.id.loTvNickname, item.get("to_username").toString())
                    .setText(R.id.loTvDate, item.get("time_2").toString())
                    .setText(R.id.loTvComment, changeCommentText(item.get("username").toString() + "：", item.get("content_2").toString()));

            //头像
            Glide.with(mContext.getApplicationContext()).load(item.get("to_pic").toString())
                    .error(R.mipmap.ic_default)
                    .into((ImageView) helper.getView(R.id.loIvPortrait));
        } else {
            helper.setText(R.id.loTvNickname, item.get("username").toString())
                    .setText(R.id.loTvDate, item.get("time").toString())
                    .setText(R.id.loTvComment, item.get("content").toString());

            //头像
            Glide.with(mContext.getApplicationContext()).load(item.get("pic").toString())
                    .error(R.mipmap.ic_default)
                    .into((ImageView) helper.getView(R.id.loIvPortrait));
        }

        //分割线
        if (helper.getLayoutPosition() == getData().size() - 1) {
            // Each other row sets the line visible again, because a recycled view may have been
            // the last row before.
            helper.setVisible(R.id.moVBottomLine, false);
        } else {
            helper.setVisible(R.id.moVBottomLine, true);
        }
    }

    /**
     * Joins the reply label, the nickname and the reply text into one spannable, then colors part
     * of the nickname.
     */
    private SpannableStringBuilder changeCommentText(String psNickname, String psToCom) {
        //初始化一个内存操作的对象
        SpannableStringBuilder loBuilder = new SpannableStringBuilder();
        loBuilder.append(mContext.getResources().getString(R.string.reply));//回复
        loBuilder.append(psNickname);
        loBuilder.append(psToCom);
        //让相应的用户名改变颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color));
        // The span runs from index 2 to the nickname length plus 1, with the end exclusive. For
        // the nickname "Ann：" (4 characters), that colors indices 2 through 4.
        loBuilder.setSpan(colorSpan, 2, psNickname.length() + 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return loBuilder;
    }

}
