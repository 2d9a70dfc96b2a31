/*
 * Builds tag views for hot search keys in a FlowLayout. Each tag shows the key's title and, when
 * the key has an image URL, a hot icon loaded with Glide.
 */
package com.welsatra.card.vip.search.tags;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.databinding.FragmentSearchHistoryBinding;
import com.welsatra.card.vip.search.model.SearchRespBean;
import com.bumptech.glide.Glide;
import com.ralradex.base.common.runtime.StringUtils2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HotKeyTagAdapter extends TagAdapter<SearchRespBean.HotKeyBean> {

    private Activity activity;
    private FragmentSearchHistoryBinding binding;

    public HotKeyTagAdapter(Activity activity, FragmentSearchHistoryBinding binding, List<SearchRespBean.HotKeyBean> datas) {
        super(datas);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchRespBean.HotKeyBean t) {
        // Uses binding.fyHot only to resolve layout params; attachToRoot is false, so the
        // FlowLayout attaches the returned view.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.tv1, binding.fyHot, false);
        ((TextView) inflate.findViewById(R.id.tv1)).setText(t.getTitle());
        ImageView imageView = inflate.findViewById(R.id.im_hot);
        // An empty or missing image URL takes the else branch, and GONE removes the icon's space
        // beside the title.
        if (!StringUtils2.isEmpty(t.getImg())) {
            imageView.setVisibility(View.VISIBLE);
            // dontAnimate makes Glide show the loaded image without its default transition.
            Glide.with(activity).load(t.getImg()).dontAnimate().into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        return inflate;
    }
}
