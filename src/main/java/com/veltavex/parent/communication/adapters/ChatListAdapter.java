/*
 * Binds chat messages to rows and places each one as a sent or a received bubble. The constructor
 * builds the current user's chat name from two stored preference values. onBindViewHolder compares
 * each message's nickname with that name and passes side 1 or 2 to addChatMessage, which sets the
 * text, the bubble drawable and left or right gravity.
 */
package com.veltavex.parent.communication.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.communication.modelclass.ChatList;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {
    Context context;
    List<ChatList> chatLists;
    String parentName,userId,chatUserName;

    public ChatListAdapter(Context context, List<ChatList> chatLists) {
        this.context = context;
        this.chatLists = chatLists;
        parentName = new SharedPreference().GetString("gaurdian_name",context);
        userId = new SharedPreference().GetString("user_id",context);
        // Name that messages are matched against. For example, a stored guardian name "A" and user
        // id "7" give "A_7"; only an exact, case-sensitive match counts as sent.
        chatUserName = parentName+"_"+userId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_list_row,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ChatList chatList = chatLists.get(position);

        // Any other nickname is drawn as received, including one with the same guardian name but a
        // different id.
        if(chatList.getNickname().equals(chatUserName)){
            addChatMessage(chatList.getNickname(),chatList.getMessage(),1,holder.chatUserTv,holder.msgTv);
        }else{
            addChatMessage(chatList.getNickname(),chatList.getMessage(),2,holder.chatUserTv,holder.msgTv);
        }
    }

    /**
     * 1-sent msg
     * 2-recieved msg
     */
    private void addChatMessage(String title, String message, int side, TextView chatUserTv, TextView msgTv){

        msgTv.setText(message);
        // New params are created on each bind, so a recycled row does not keep the gravity of its
        // previous message. These are LinearLayout params, so the message view's parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight= 1.0f;
        // Any side value other than 2 falls to the sent branch, with right gravity and the
        // outgoing bubble.
        if(side==2){
            params.gravity=Gravity.LEFT;
            msgTv.setBackgroundResource(R.drawable.bubble_in);
        }else{
            params.gravity=Gravity.RIGHT;
            msgTv.setBackgroundResource(R.drawable.bubble_out);
        }
        msgTv.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return chatLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView chatUserTv, msgTv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            chatUserTv =itemView.findViewById(R.id.username_tv);
            msgTv = itemView.findViewById(R.id.message_tv);
        }
    }
}
