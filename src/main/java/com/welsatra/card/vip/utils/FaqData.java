/*
 * Supplies fixed text lists: ten FAQ entries filled from string resources and three hard-coded
 * rule lines. Each call builds a new mutable ArrayList, so callers may change the returned list
 * without affecting later calls.
 */
package com.welsatra.card.vip.utils;

import android.content.Context;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.FAQBean;

import java.util.ArrayList;
import java.util.List;

public class FaqData {

    public static List<FAQBean> getFaqList(Context context) {
        List<FAQBean> faqBeanList = new ArrayList<>();
        // Only the answer is set on each bean; other FAQBean fields stay as FAQBean's constructor
        // leaves them.
        FAQBean faqBean = new FAQBean();
        faqBean.setAnswer(context.getResources().getString(R.string.str_rule_1));
        FAQBean faqBean2 = new FAQBean();
        faqBean2.setAnswer(context.getResources().getString(R.string.str_rule_2));
        FAQBean faqBean3 = new FAQBean();
        faqBean3.setAnswer(context.getResources().getString(R.string.str_rule_3));
        FAQBean faqBean4 = new FAQBean();
        faqBean4.setAnswer(context.getResources().getString(R.string.str_rule_4));
        FAQBean faqBean5 = new FAQBean();
        faqBean5.setAnswer(context.getResources().getString(R.string.str_rule_5));
        FAQBean faqBean6 = new FAQBean();
        faqBean6.setAnswer(context.getResources().getString(R.string.str_rule_6));
        FAQBean faqBean7 = new FAQBean();
        faqBean7.setAnswer(context.getResources().getString(R.string.str_rule_7));
        FAQBean faqBean8 = new FAQBean();
        faqBean8.setAnswer(context.getResources().getString(R.string.str_rule_8));
        FAQBean faqBean9 = new FAQBean();
        faqBean9.setAnswer(context.getResources().getString(R.string.str_rule_9));
        FAQBean faqBean10 = new FAQBean();
        faqBean10.setAnswer(context.getResources().getString(R.string.str_rule_10));
        // List order follows the resource numbering, with str_rule_1 at index 0 through
        // str_rule_10 at index 9.
        faqBeanList.add(faqBean);
        faqBeanList.add(faqBean2);
        faqBeanList.add(faqBean3);
        faqBeanList.add(faqBean4);
        faqBeanList.add(faqBean5);
        faqBeanList.add(faqBean6);
        faqBeanList.add(faqBean7);
        faqBeanList.add(faqBean8);
        faqBeanList.add(faqBean9);
        faqBeanList.add(faqBean10);
        return faqBeanList;
    }

    /**
     * These lines are literal text rather than resources, so they do not follow the device locale,
     * and each already carries its own number prefix.
     */
    public static List<String> getRuleList() {
        List<String> ruleList = new ArrayList<>();
        ruleList.add("1.全员首单奖励最高50元");
        ruleList.add("2.不适用于0元购、1元秒杀、权益等商品");
        ruleList.add("3.会员下单后，会在20分钟内刷新，订单刷新后即可在首页弹窗随机领取4~50元红包");
        return ruleList;
    }

}
