/*
 * Builds a teacher profile card for each item. Text fields run through getSafeValue, which turns
 * null into "". Sex "1" selects the female label, and otherwise the male label. Teaching years are
 * worked out from tyear. A teacher without a head image gets a bundled avatar matching the sex;
 * one with an image has it loaded from the picture server by Glide.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;

import bean.TeacherListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xueyue.xueyue.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 老师的适配器
 */

public class TeacherAdapter extends BaseQuickAdapter<TeacherListBean.DataBean, BaseViewHolder> {
    private Context context;

    public TeacherAdapter(Context context, List<TeacherListBean.DataBean> data) {
        super(R.layout.adapter_teacher, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListBean.DataBean item) {
        // Shows the nickname in full-width brackets after the real name when a nickname exists.
        helper.setText(R.id.tv_teacher_name, getRealNameAndNickName(item.getRealName(), item.getNickName()));
        helper.setText(R.id.tv_teacher_type, getSafeValue(item.getTeacherType()));
        helper.setText(R.id.tv_teacher_organization, getSafeValue(item.getOrganization()));
        helper.setText(R.id.tv_teacher_dept, getSafeValue(item.getDept()));
        // Only "1" counts as female; null or any other value shows 男.
        helper.setText(R.id.tv_teacher_sex, item.getSex() != null && item.getSex().equals("1") ? "女" : "男");
        String tyear = getSafeValue(item.getTyear());
        // Years of teaching are shown only for a four-character tyear, which must be digits for
        // parseInt. The value is the current year minus tyear, so a tyear 12 below the current
        // year shows "12年". Any other tyear empties the view.
        if (tyear.length() == 4) {
            int tyear_int = Integer.parseInt(tyear);
            SimpleDateFormat dft = new SimpleDateFormat("yyyy");
            int currentYear = Integer.parseInt(dft.format(new Date()));
            helper.setText(R.id.tv_teacher_tyear, currentYear - tyear_int + "年");
        } else {
            helper.setText(R.id.tv_teacher_tyear, "");
        }
        helper.setText(R.id.tv_teacher_putonghuaLevel, getSafeValue(item.getPutonghuaLevel()));
        // Both teaching flags are unboxed in getBooleanValue, so a null Boolean throws there.
        helper.setText(R.id.tv_teacher_offlineTeaching, getBooleanValue(item.isOfflineTeaching()));
        helper.setText(R.id.tv_teacher_onlineTeaching, getBooleanValue(item.isOnlineTeaching()));
        helper.setText(R.id.tv_teacher_speciality, getSafeValue(item.getSpeciality()));
        // Only null or empty counts as missing here, so the text "null" is still sent to the
        // server.
        if ((item.getHeadImg() == null || item.getHeadImg().isEmpty())) {
            ImageView imageView = helper.getView(R.id.civ_teacher_header);
            // A random choice among three avatars per sex is made on each bind, so a scrolled-back
            // row may show a different picture.
            if (item.getSex() != null && item.getSex().equals("1")) {
                List<Integer> list = new ArrayList<>();
                list.add(R.mipmap.female_teacher01);
                list.add(R.mipmap.female_teacher02);
                list.add(R.mipmap.female_teacher03);
                imageView.setImageResource(list.get(new Random().nextInt(list.size())));
            } else {
                List<Integer> list = new ArrayList<>();
                list.add(R.mipmap.male_teacher01);
                list.add(R.mipmap.male_teacher02);
                list.add(R.mipmap.male_teacher03);
                imageView.setImageResource(list.get(new Random().nextInt(list.size())));
            }
        } else {
            // A "/" is inserted before the path, and the placeholder and error image are always
            // the male avatar, whatever the sex.
            Glide.with(context).load("http://pics.example:50129/xy/showPic?url=/" + item.getHeadImg())
                    .placeholder(R.mipmap.male_teacher01)
                    .error(R.mipmap.male_teacher01)
                    .into((ImageView) helper.getView(R.id.civ_teacher_header));
        }
    }

    private String getBooleanValue(Boolean is) {
        // true maps to 有 and false to 无.
        return is ? "有" : "无";
    }

    private String getRealNameAndNickName(String realName, String nickName) {
        // Real name "A" with nickname "B" gives "A（B）". With a null or empty nickname the real
        // name is returned unchanged, even when it is null.
        return getSafeValue(nickName).isEmpty() ? realName : getSafeValue(realName) + "（" + getSafeValue(nickName) + "）";
    }

    private String getSafeValue(String value) {
        // Unlike the other adapters' helpers, only null is replaced; the text "null" is shown as
        // it is.
        return value == null ? "" : value;
    }
}
