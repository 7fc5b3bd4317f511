/*
 * Shows family members in a RecyclerView, one item_member row each with username, last name and
 * relation, and reports the member of a tapped row to an OnMemberClickListener. setMembers
 * replaces the backing list and redraws every row. onBindViewHolder and the holder's click handler
 * both read rows through getItem, so a position always indexes the current members list.
 * ViewHolder is an inner class, which lets its click handler reach the adapter's listener and
 * getItem.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;

import java.util.ArrayList;
import java.util.List;

public class OptionMemberAdapter
        extends RecyclerView.Adapter<OptionMemberAdapter.ViewHolder> {

    /**
     * Owned by the adapter. Only setMembers changes its contents, and it never replaces the list
     * object.
     */
    public ArrayList<FamilyMember> members;

    public OnMemberClickListener listener;

    /**
     * The listener may be null, in which case taps are ignored.
     */
    public OptionMemberAdapter(OnMemberClickListener listener) {
        members = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyMember member = getItem(position);
        holder.txvName.setText(member.getUsername());
        holder.txvNameLast.setText(member.getLastName());
        holder.txvRelation.setText(member.getRelation());
    }

    public FamilyMember getItem(int position) {
        return members.get(position);
    }

    /**
     * Copies the given list in, so later changes to the caller's list do not show here. A null
     * list clears all rows, and notifyDataSetChanged rebinds every visible row.
     */
    public void setMembers(List<FamilyMember> list) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvName)
        public TextView txvName;
        @BindView(R.id.txvNameLast)
        public TextView txvNameLast;
        @BindView(R.id.txvRelation)
        public TextView txvRelation;
        @BindView(R.id.viewBg)
        public View viewBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks viewBg's click to optionMember.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.viewBg)
        public void optionMember(View v){
            // getAdapterPosition gives the row's current place in the adapter, which can differ
            // from the position it was bound at after the data changes.
            int index = getAdapterPosition();
            // With a null listener or no current position a tap does nothing.
            if(listener != null && index != RecyclerView.NO_POSITION){
                listener.onMemberClick(getItem(index));
            }
        }
    }

    /**
     * Receives the FamilyMember of the tapped row.
     */
    public interface OnMemberClickListener {
        void onMemberClick(FamilyMember member);
    }
}
