/*
 * Shows a live chat with a teacher over a Socket.IO connection. onCreateView reads display strings
 * from the fragment arguments and the guardian's id and name from shared preferences, then joins
 * the chat server under the nickname name_id. It then wires the send button and three
 * incoming-event handlers. Incoming "message" events append to chatLists and rebuild the list
 * adapter, while join and leave events only show a toast. The socket opened here is shared by
 * every handler and is disconnected in onDestroy.
 */
package com.veltavex.parent.communication.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.communication.adapters.ChatListAdapter;
import com.veltavex.parent.communication.modelclass.ChatList;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeChatFragment extends Fragment {

    public RecyclerView myRecylerView;
    public ChatListAdapter chatListAdapter;
    public EditText messagetxt;
    public ImageView sendBtn;
    public List<ChatList> chatLists;
    Context context;
    View rootView;
    Bundle bundle;
    public String nickname;
    /**
     * Null until onCreateView runs; shared by the send listener, the event handlers and onDestroy.
     */
    Socket socket;
    String classNameStr, nameStr, phoneNoStr, emailIdStr, chatSubject, imgUrlStr,userName;
    String userId;

    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        // The toolbar belongs to the hosting activity's layout, so that activity must contain
        // R.id.toolbar with a txt_toolbar view inside it.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView setToolbartitle = toolbar.findViewById(R.id.txt_toolbar);
        setToolbartitle.setText(getResources().getString(R.string.Teacher));

        context = getContext();
        messagetxt = rootView.findViewById(R.id.messageArea_edt);
        sendBtn = rootView.findViewById(R.id.sendButton);

        // The fragment must be created with an arguments bundle; a key missing from it gives a
        // null string rather than an error.
        bundle = this.getArguments();
        chatSubject = bundle.getString("chatSubject");
        nameStr = bundle.getString("teacherName");
        imgUrlStr = bundle.getString("profileImage");
        phoneNoStr = bundle.getString("teacherMobile");
        emailIdStr = bundle.getString("teacherEmail");
        classNameStr = bundle.getString("class_name");

        SharedPreference sharedPreference = new SharedPreference();
        userId = sharedPreference.GetString("user_id",context);
        userName = sharedPreference.GetString("gaurdian_name",context);
        // A guardian name of "A" with user id "7" gives the nickname "A_7", which is what the
        // server sees for both join and outgoing messages.
        nickname = userName+"_"+userId;

        // address of the chat server followed by the port at which it runs
        try{

            // onCreateView can run again for the same fragment instance after its view is
            // destroyed, so the previous socket's listeners are removed and it is disconnected
            // before a new one is made; without this the handlers below would be registered twice.
            if (socket != null) {
                socket.off();
                socket.disconnect();
            }
            // IO.socket throws URISyntaxException for a malformed URL; the catch only prints it,
            // leaving socket at its previous value.
            socket = IO.socket(new JsonParsingURL().chatServerURL);
            socket.connect();
            socket.emit("join",nickname);

        }catch(URISyntaxException e){
            e.printStackTrace();
        }

        chatLists = new ArrayList<>();
        myRecylerView = rootView.findViewById(R.id.messagelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        myRecylerView.setLayoutManager(layoutManager);
        myRecylerView.setItemAnimator(new DefaultItemAnimator());

        //SEND BUTTON onCLICK
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Nickname and text go as two separate arguments of "messagedetection"; an empty
               // box is sent as an empty string.
               socket.emit("messagedetection",nickname,messagetxt.getText().toString());
                // The box is reset to a single space, not emptied, so the next message starts with
                // that space unless the user deletes it.
                messagetxt.setText(" ");
            }
        });


        socket.on("userjoinedthechat", new Emitter.Listener() { //.on --> to receive and Emitter.Listener is used to listen to an emitted event.
            @Override
            public void call(final Object... args) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The server is expected to send a plain string as the first argument
                        // here.
                        String data = (String) args[0];
                        Toast.makeText(context, data ,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

         socket.on("userdisconnect", new Emitter.Listener() { //.on --> to receive and Emitter.Listener is used to listen to an emitted event.
                    @Override
                    public void call(final Object... args) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String data = (String) args[0];
                                Toast.makeText(context, data ,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
        });

        socket.on("message", new Emitter.Listener() { //.on --> to receive and Emitter.Listener is used to listen to an emitted event.
            @Override
            public void call(final Object... args) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Expects a JSONObject carrying senderNickname and message; if either key
                        // is missing, getString throws JSONException and the message is dropped
                        // after being printed.
                        JSONObject data = (JSONObject) args[0];
                        try{

                            // This local nickname shadows the field and holds the sender's name,
                            // which may be another user.
                            String nickname = data.getString("senderNickname");
                            String message = data.getString("message");

                            ChatList list2 = new ChatList(nickname,message);

                            chatLists.add(list2);
                            // A new adapter is built over the whole list for every message and
                            // attached again, so the list is redrawn in full each time.
                            chatListAdapter = new ChatListAdapter(context,chatLists);
                            chatListAdapter.notifyDataSetChanged();
                            myRecylerView.setAdapter(chatListAdapter);

                        }catch(JSONException e){

                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only disconnects; the listeners stay registered on this socket, but no further events
        // arrive once it is closed.
        socket.disconnect(); // disconnect the socket when exit from page
    }
}
