/*
 * Renders a questionnaire in which each row is one question, and edits a parallel list of answer
 * objects as the user types or ticks options. The topic type picks both the view type and the
 * layout. convert then fills a single-choice or multiple-choice layout and hides the free-text
 * parts that some types don't use. Answer state lives only in answerBeanList, indexed by the
 * holder's current position. Each bind therefore detaches old listeners, restores the stored
 * answer into the views, and only then attaches new listeners that write back.
 */
package adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import bean.AnswerBean;
import bean.ConsultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.xueyue.xueyue.R;

import java.util.List;

public class ConsultAdapter extends BaseQuickAdapter<ConsultBean.DataBean,BaseViewHolder>{
    /**
     * Holds one answer per question, at the same index as the adapter data. Every listener reads
     * and writes it by holder position, so it must be at least as long as the data list.
     */
    private List<AnswerBean>answerBeanList;
    public ConsultAdapter(List<ConsultBean.DataBean>data, List<AnswerBean> answerBeanList){
        super(data);
        this.answerBeanList=answerBeanList;
        // The row's view type is the raw topic type, so only the values registered below have a
        // layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ConsultBean.DataBean>() {
            @Override
            protected int getItemType(ConsultBean.DataBean dataBean) {
                return dataBean.getTopicType();
            }
        });
        // Types 0 and 3 share the single-choice layout, and 1, 2 and 4 share the multiple-choice
        // one, yet each keeps its own view type. A holder is therefore only reused for the same
        // type, so views hidden in convert for one type never need showing again.
        getMultiTypeDelegate().registerItemType(0,R.layout.adapter_consult_single).
        registerItemType(1,R.layout.adapter_consult_multi)
                .registerItemType(2,R.layout.adapter_consult_multi)
                .registerItemType(3,R.layout.adapter_consult_single)
                .registerItemType(4,R.layout.adapter_consult_multi);
    }
    @Override
    protected void convert(BaseViewHolder helper, ConsultBean.DataBean item) {
        // Types 0 and 1 hide the extra question text and the input box. Type 2 keeps the box but
        // hides the text and relabels the description. Types 3 and 4 show both.
        switch (helper.getItemViewType()){
            case 0:
                initSingleUi(helper,item);
                helper.getView(R.id.tv_consultinput_quest).setVisibility(View.GONE);
                helper.getView(R.id.et_consult_et).setVisibility(View.GONE);
                break;
            case 1:
                initMultyUi(helper,item);
                helper.getView(R.id.tv_consultinput_quest).setVisibility(View.GONE);
                helper.getView(R.id.et_consult_et).setVisibility(View.GONE);
                break;
            case 2:
                initMultyUi(helper,item);
                helper.getView(R.id.tv_consultinput_quest).setVisibility(View.GONE);
                helper.setText(R.id.tv_consultdes_mul,"问答");
                break;
            case 3:
                initSingleUi(helper,item);
                break;
            case 4:
                initMultyUi(helper,item);
                break;
        }
    }
    //多选题
    private void initMultyUi(BaseViewHolder helper,ConsultBean.DataBean item){
        // Fills a multiple-choice row: the question text, the optional input box, and up to five
        // tickable options whose ticked letters are kept as one string in selectOptions.
        helper.setText(R.id.tv_consultmulti_quest,item.getTopicTitle());
        helper.setText(R.id.tv_consultinput_quest,item.getTopicQa());
        EditText editText=helper.getView(R.id.et_consult_et);
        // 复用的行先去掉上次绑定的监听，再显示本题的答案
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // This runs after the old watcher is removed, so loading this question's saved text does
        // not write it into the answer the recycled view was bound to before.
        editText.setText(answerBeanList.get(helper.getPosition()).getQaOption());
        // A new watcher is made for each bind. It reads the holder position when the text changes,
        // not at bind time, so it follows the row if the row moves.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit stores the whole field text, including an empty string, as the
                // free-text answer.
                answerBeanList.get(helper.getPosition()).setQaOption(editText.getText().toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag keeps the watcher so that the next bind of this view can remove it before
        // reusing the field.
        editText.setTag(watcher);
        // getTopicA to getTopicE must be non-null. A blank option hides its whole row (fl1 to fl5)
        // instead of showing just a letter; a filled one shows it again on a recycled view.
        if(!TextUtils.isEmpty(item.getTopicA().trim())){
            // Each label is the option's letter followed by its text, e.g. a TopicA of "Yes" shows
            // as "A、Yes".
            helper.setText(R.id.cb_consult_option1,"A、"+item.getTopicA());
            helper.getView(R.id.fl1).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.fl1).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicB().trim())){
            helper.setText(R.id.cb_consult_option2,"B、"+item.getTopicB());
            helper.getView(R.id.fl2).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.fl2).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicC().trim())){
            helper.setText(R.id.cb_consult_option3,"C、"+item.getTopicC());
            helper.getView(R.id.fl3).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.fl3).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicD().trim())){
            helper.setText(R.id.cb_consult_option4,"D、"+item.getTopicD());
            helper.getView(R.id.fl4).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.fl4).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicE().trim())){
            helper.setText(R.id.cb_consult_option5,"E、"+item.getTopicE());
            helper.getView(R.id.fl5).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.fl5).setVisibility(View.GONE);
        }
        // 复用的行先去掉旧的监听，再按本题已选的答案勾选
        String selected = answerBeanList.get(helper.getPosition()).getSelectOptions();
        // Index i stands for letter 'A'+i, so the ids must stay in A-to-E order. With selected
        // "AC", i=0 and i=2 are checked and the rest are cleared.
        int[] options = {R.id.cb_consult_option1, R.id.cb_consult_option2, R.id.cb_consult_option3, R.id.cb_consult_option4, R.id.cb_consult_option5};
        for (int i = 0; i < options.length; i++) {
            // The listener is cleared before setChecked. Otherwise restoring a tick would fire the
            // previous bind's listener and add or strip a letter a second time.
            helper.setOnCheckedChangeListener(options[i], null);
            ((CompoundButton) helper.getView(options[i])).setChecked(selected != null && selected.contains(String.valueOf((char) ('A' + i))));
        }
       //多选答案处理
        helper.setOnCheckedChangeListener(R.id.cb_consult_option1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking appends the letter and unticking removes it, so letters stay in click
                // order. Ticking C then A gives "CA", and unticking C then leaves "A".
                if(b){
                    if(!TextUtils.isEmpty(answerBeanList.get(helper.getPosition()).getSelectOptions())){
                        StringBuffer stringBuffer=new StringBuffer(answerBeanList.get(helper.getPosition()).getSelectOptions());
                        stringBuffer.append("A");
                        answerBeanList.get(helper.getPosition()).setSelectOptions(stringBuffer.toString());
                    }else
                    answerBeanList.get(helper.getPosition()).setSelectOptions("A");
                }else{
                    // replace strips every occurrence of the letter. This relies on selectOptions
                    // being non-null whenever a box is unticked.
                    answerBeanList.get(helper.getPosition()).setSelectOptions(answerBeanList.get(helper.getPosition()).getSelectOptions().replace("A",""));
                }
            }
        });
        // Options B to E repeat option A's handler with their own letter, so a change to one
        // handler has to be made in all five.
        helper.setOnCheckedChangeListener(R.id.cb_consult_option2, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(!TextUtils.isEmpty(answerBeanList.get(helper.getPosition()).getSelectOptions())){
                        StringBuffer stringBuffer=new StringBuffer(answerBeanList.get(helper.getPosition()).getSelectOptions());
                        stringBuffer.append("B");
                        answerBeanList.get(helper.getPosition()).setSelectOptions(stringBuffer.toString());
                    }else
                        answerBeanList.get(helper.getPosition()).setSelectOptions("B");
                }else{
                    answerBeanList.get(helper.getPosition()).setSelectOptions(answerBeanList.get(helper.getPosition()).getSelectOptions().replace("B",""));
                }
            }
        });
        helper.setOnCheckedChangeListener(R.id.cb_consult_option3, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(!TextUtils.isEmpty(answerBeanList.get(helper.getPosition()).getSelectOptions())){
                        StringBuffer stringBuffer=new StringBuffer(answerBeanList.get(helper.getPosition()).getSelectOptions());
                        stringBuffer.append("C");
                        answerBeanList.get(helper.getPosition()).setSelectOptions(stringBuffer.toString());
                    }else
                        answerBeanList.get(helper.getPosition()).setSelectOptions("C");
                }else{
                    answerBeanList.get(helper.getPosition()).setSelectOptions(answerBeanList.get(helper.getPosition()).getSelectOptions().replace("C",""));
                }
            }
        });
        helper.setOnCheckedChangeListener(R.id.cb_consult_option4, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(!TextUtils.isEmpty(answerBeanList.get(helper.getPosition()).getSelectOptions())){
                        StringBuffer stringBuffer=new StringBuffer(answerBeanList.get(helper.getPosition()).getSelectOptions());
                        stringBuffer.append("D");
                        answerBeanList.get(helper.getPosition()).setSelectOptions(stringBuffer.toString());
                    }else
                        answerBeanList.get(helper.getPosition()).setSelectOptions("D");
                }else{
                    answerBeanList.get(helper.getPosition()).setSelectOptions(answerBeanList.get(helper.getPosition()).getSelectOptions().replace("D",""));
                }
            }
        });
        helper.setOnCheckedChangeListener(R.id.cb_consult_option5, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    if(!TextUtils.isEmpty(answerBeanList.get(helper.getPosition()).getSelectOptions())){
                        StringBuffer stringBuffer=new StringBuffer(answerBeanList.get(helper.getPosition()).getSelectOptions());
                        stringBuffer.append("E");
                        answerBeanList.get(helper.getPosition()).setSelectOptions(stringBuffer.toString());
                    }else
                        answerBeanList.get(helper.getPosition()).setSelectOptions("E");
                }else{
                    answerBeanList.get(helper.getPosition()).setSelectOptions(answerBeanList.get(helper.getPosition()).getSelectOptions().replace("E",""));
                }
            }
        });
    }
    //单选
    private void initSingleUi(BaseViewHolder helper,ConsultBean.DataBean item){
        // Fills a single-choice row: the question text, the optional input box and up to five
        // radio buttons. The choice is stored as a single letter, and typing an answer clears it.
        helper.setText(R.id.tv_consultsingle_quest,item.getTopicTitle());
        helper.setText(R.id.tv_consultinput_quest,item.getTopicQa());
        EditText editText=helper.getView(R.id.et_consult_et);
        RadioGroup radioGroup=helper.getView(R.id.rg_consult_rg);
        // 复用的行先去掉上次绑定的监听，再显示本题的答案
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // This runs with no watcher attached. With one attached, restoring saved text would also
        // clear this row's stored radio choice.
        editText.setText(answerBeanList.get(helper.getPosition()).getQaOption());
        //输入框内容改变的处理
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text replaces the choice: the group is cleared and selectOptions is
                // set to empty. clearCheck also fires the group's listener with id -1, which
                // matches no case there.
                if(!TextUtils.isEmpty(editable)){
                    //将单选的结果清零
                    radioGroup.clearCheck();
                    answerBeanList.get(helper.getPosition()).setQaOption(editText.getText().toString());
                    answerBeanList.get(helper.getPosition()).setSelectOptions("");
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        // A blank option hides only its radio button, and the remaining buttons keep their
        // letters. A filled option shows its button again on a recycled view.
        if(!TextUtils.isEmpty(item.getTopicA().trim())){
            helper.setText(R.id.rb_consult_rb1,"A、"+item.getTopicA());
            helper.getView(R.id.rb_consult_rb1).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rb_consult_rb1).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicB().trim())){
            helper.setText(R.id.rb_consult_rb2,"B、"+item.getTopicB());
            helper.getView(R.id.rb_consult_rb2).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rb_consult_rb2).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicC().trim())){
            helper.setText(R.id.rb_consult_rb3,"C、"+item.getTopicC());
            helper.getView(R.id.rb_consult_rb3).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rb_consult_rb3).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicD().trim())){
            helper.setText(R.id.rb_consult_rb4,"D、"+item.getTopicD());
            helper.getView(R.id.rb_consult_rb4).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rb_consult_rb4).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getTopicE().trim())){
            helper.setText(R.id.rb_consult_rb5,"E、"+item.getTopicE());
            helper.getView(R.id.rb_consult_rb5).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.rb_consult_rb5).setVisibility(View.GONE);
        }
        // 复用的行先去掉旧的监听，再按本题已选的答案勾选
        radioGroup.setOnCheckedChangeListener(null);
        // This is cleared while no listener is attached, so the choice left over from the view's
        // previous question is dropped without writing to any answer.
        radioGroup.clearCheck();
        String selected = answerBeanList.get(helper.getPosition()).getSelectOptions();
        // A button is checked only when selectOptions equals its letter exactly. "C" checks rb3,
        // while null, "" or a multi-letter string checks none.
        int[] buttons = {R.id.rb_consult_rb1, R.id.rb_consult_rb2, R.id.rb_consult_rb3, R.id.rb_consult_rb4, R.id.rb_consult_rb5};
        for (int i = 0; i < buttons.length; i++) {
            if (String.valueOf((char) ('A' + i)).equals(selected)) {
                radioGroup.check(buttons[i]);
            }
        }
       // This is attached after the restore so that check() above does not write back. The checked
       // button's id maps to its letter, from rb1 as "A" to rb5 as "E".
       radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup radioGroup, int i) {
               // An id of -1 from clearCheck, or any other id, matches no case and leaves the
               // stored choice as it was.
               switch (i){
                   case R.id.rb_consult_rb1:
                       answerBeanList.get(helper.getPosition()).setSelectOptions("A");
                       break;
                   case R.id.rb_consult_rb2:
                       answerBeanList.get(helper.getPosition()).setSelectOptions("B");
                       break;
                   case R.id.rb_consult_rb3:
                       answerBeanList.get(helper.getPosition()).setSelectOptions("C");
                       break;
                   case R.id.rb_consult_rb4:
                       answerBeanList.get(helper.getPosition()).setSelectOptions("D");
                       break;
                   case R.id.rb_consult_rb5:
                       answerBeanList.get(helper.getPosition()).setSelectOptions("E");
                       break;
               }
           }
       });
    }

}
