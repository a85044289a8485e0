package com.garsavan.spap.mail.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 左侧邮箱文件夹列表适配器
public class MailListFolderAdapter extends RecyclerView.Adapter<MailListFolderAdapter.ViewHolder> {

    private OnItemSelectedListener listener;
    private Context context;
    private List<MailFolderViewModel> datas;
    /**
     * -1 means nothing is checked yet. It is public so the owner can set the initial selection.
     */
    public int selectedPosition = -1; // 用于记录当前选中的 RadioButton 位置
    private Map<String, Integer> numMap;

    public MailListFolderAdapter(Context context, List<MailFolderViewModel> datas) {
        this.context = context;
        this.datas = datas;
        numMap = new HashMap<>();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void refreshUnReadMailNum(Map<String, Integer> map) {
        // Replaces the map without a notify call, so the caller must refresh the list for the new
        // counts to appear.
        numMap = map;
    }

    public void removeDataList(){
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载 item 布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_mail_list_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据到控件
        MailFolderViewModel item = datas.get(position);

        // Counts are looked up by folderName but the label uses displayName, and a missing count
        // shows no suffix.
        Integer num = numMap.get(item.folderName);
        num = num == null ? 0 : num;//条目右边显示的未读数目
        String folderName;//条目左边显示的文件夹名

        //长度限制
        if (item.displayName.length() > 10) {
            folderName = item.displayName.substring(0, 9) + "...";
        } else {
            folderName = item.displayName;
        }

        //设置条目内容
        holder.checkBox.setText(num != 0 ? String.format("%s（%d）", folderName, num) : folderName);

        //当前选中的 RadioButton 状态
        holder.checkBox.setChecked(position == selectedPosition);

        // 设置 RadioButton 的点击事件
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                try {
                    // 取消上一个选中的 RadioButton
                    notifyItemChanged(selectedPosition);
                    // 更新当前选中的位置
                    selectedPosition = position;

                    // 如果已注册监听器，则调用监听器的方法
                    if (listener != null) {
                        listener.onItemSelected(item, position);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 返回数据项的数量
        return datas == null ? 0 : datas.size();
    }

    // 数据项 ViewHolder 类
    static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton checkBox; // item 布局中的控件

        public ViewHolder(View itemView) {
            super(itemView);
            // 获取控件引用
            checkBox = itemView.findViewById(R.id.cb_custom_folder);
        }
    }

    // 定义一个接口，用于处理数据项被选中的事件
    public interface OnItemSelectedListener {
        void onItemSelected(MailFolderViewModel item, int position);
    }


}
