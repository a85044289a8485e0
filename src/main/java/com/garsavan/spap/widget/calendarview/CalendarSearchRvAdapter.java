/*
 * Binds a flat list of HistoryModel cells into a calendar grid and picks each row's layout from
 * the model's type code. Code 1 becomes a month header, and every other code becomes a day cell: 2
 * is a day with a message, 3 is a day with no record, 4 is today and 5 is blank padding. The list
 * is shared with the click handler, which moves the single selection and opens the chat at the
 * chosen day's message.
 */
package com.garsavan.spap.widget.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.spap.R;

import java.util.List;

public class CalendarSearchRvAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isFriend;
    /**
     * Held by reference, not copied; taps change the select flags of its elements in place.
     */
    private List<HistoryModel> list;
    /**
     * Compared with CubeSessionType.P2P's type on tap; any other value opens a group chat.
     */
    private int chatType;

    public CalendarSearchRvAdapter(Context context, List<HistoryModel> list, boolean isFriend, int chatType) {
        this.context = context;
        this.list = list;
        this.isFriend = isFriend;
        this.chatType = chatType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // getItemViewType returns the model's type directly, so only code 1 gets the header
        // layout; codes 2 to 5 share the day layout and are told apart in onBindViewHolder.
        if (type == 1) {
            View view = View.inflate(context, R.layout.item_calendar_year_and_month, null);
            return new YearMonthHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_calendar_normal, null);
            return new DateNormalHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        HistoryModel data = list.get(position);
        return data.getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HistoryModel model = list.get(position);

        if (viewHolder instanceof YearMonthHolder) {
            YearMonthHolder yearMonthHolder = (YearMonthHolder) viewHolder;
            // Header text has the form yyyy年MM月, so characters 5 to 7 are the two-digit month and
            // 0 to 4 the year; for "07", Integer.valueOf yields 7, dropping the leading zero.
            String substring = model.getText().substring(5, 7);

            // In the current year only the month number is shown, followed by 月; in other years
            // the first view shows the year and the second shows 年, the month and 月.
            if (DateUtil.getCurrentYear() == Integer.valueOf(model.getText().substring(0, 4))){
                if (Integer.valueOf(substring) < 13) {
                    yearMonthHolder.monthTv.setText("" + Integer.valueOf(substring));
                    yearMonthHolder.monthTv2.setText("月");
                }
            } else {
                String text = model.getText();
                if (Integer.valueOf(substring) < 10) {
                    text = model.getText().substring(0, 5) + Integer.valueOf(substring) + "月";
                }
                yearMonthHolder.monthTv.setText(text.substring(0, 4));
                yearMonthHolder.monthTv2.setText("年" + Integer.valueOf(substring) + "月");
            }

        } else {
            final DateNormalHolder dateNormalHolder = (DateNormalHolder) viewHolder;
            // Today's cell gets a centred number and a tinted label.
            if (model.getType() == 4) {
                dateNormalHolder.numberTv.setGravity(Gravity.CENTER);
                dateNormalHolder.todayTv.setTextColor(context.getResources().getColor(R.color.primary));
                dateNormalHolder.todayTv.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // A selected cell gets white text on the filled oval; otherwise the text is dark only
            // for tappable cells (type 2, or today when it has a record) and faded for the rest.
            if (model.isSelect()) {
                dateNormalHolder.numberTv.setTextColor(context.getResources().getColor(R.color.white));
                dateNormalHolder.numberTv.setBackgroundResource(R.drawable.shape_primary_oval);
            } else {
                if (model.getType() == 2 || (model.getType() == 4 && model.isTodayHaveRecord())) {
                    dateNormalHolder.numberTv.setTextColor(context.getResources().getColor(R.color.primary_text));
                } else {
                    dateNormalHolder.numberTv.setTextColor(context.getResources().getColor(R.color.weakest_text));
                }
                dateNormalHolder.numberTv.setBackgroundResource(R.drawable.shape_primary_oval_white);
            }

            // Runs after the selection branch, so a type 3 cell is faded even when selected.
            if (model.getType() == 3) {
                dateNormalHolder.numberTv.setTextColor(context.getResources().getColor(R.color.weakest_text));
            }

            dateNormalHolder.numberTv.setText(model.getText());

            dateNormalHolder.numberTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same tappable test as the colouring above, so blanks, type 3 days
                    // and today without a record ignore taps.
                    if (model.getType() == 2 || (model.getType() == 4 && model.isTodayHaveRecord())) {
                        // Clears every selected flag so exactly one cell is selected afterwards;
                        // notifyDataSetChanged then redraws all cells from the flags.
                        for (HistoryModel m : list) {
                            if (m.isSelect()) {
                                m.setSelect(false);
                                dateNormalHolder.numberTv.setBackgroundResource(R.drawable.shape_primary_oval_white);
                            }
                        }
                        list.get(position).setSelect(true);
                        notifyDataSetChanged();
                        // Opens a one-to-one chat when chatType matches P2P, otherwise a group
                        // chat, in both cases at the day's stored message serial number.
                        if (chatType == CubeSessionType.P2P.getType()){
                            CubeUI.getInstance().startP2PChat(context, model.getChatId(), "聊天记录", model.getMessageSn(), true,false);
                        }else {
                            CubeUI.getInstance().startGroupChat(context,model.getChatId(),"聊天记录",model.getMessageSn(),true,false);
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Day cell holder; numberTv shows the day text and todayTv is only styled for type 4.
     */
    private class DateNormalHolder extends RecyclerView.ViewHolder {
        TextView numberTv;
        TextView todayTv;

        DateNormalHolder(View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.number_tv);
            todayTv = itemView.findViewById(R.id.today_tv);
        }
    }

    private class YearMonthHolder extends RecyclerView.ViewHolder {
        TextView monthTv;
        TextView monthTv2;

        YearMonthHolder(View itemView) {
            super(itemView);
            monthTv = itemView.findViewById(R.id.month_tv);
            monthTv2 = itemView.findViewById(R.id.month_tv2);
        }
    }
}
