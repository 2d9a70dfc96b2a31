/*
 * FlowLayout adapter that turns each SearchHistoryBean into a tag view showing its content text.
 * The Activity supplies the inflater, and the binding supplies the history container used as the
 * inflation parent.
 */
package com.welsatra.card.vip.search.tags;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.databinding.FragmentSearchHistoryBinding;
import com.welsatra.card.vip.search.model.SearchHistoryBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<SearchHistoryBean> {

    private Activity activity;
    private FragmentSearchHistoryBinding binding;

    public HistoryTagAdapter(Activity activity, FragmentSearchHistoryBinding binding, List<SearchHistoryBean> datas) {
        super(datas);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchHistoryBean t) {
        // Inflated against binding.fyCurrent with attachToRoot false, so layout params come from
        // that container while the FlowLayout adds the view itself.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.tv1, binding.fyCurrent, false);
        ((TextView) inflate.findViewById(R.id.tv1)).setText(t.getContent());
        return inflate;
    }
}
