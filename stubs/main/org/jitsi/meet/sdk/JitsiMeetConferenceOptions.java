// Plain stand-in for the Jitsi Meet SDK (video-conference host, not served): the options of one conference.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Server, room, subject, user and feature flags of a conference; made with the Builder and
 * passed to the conference activity in its intent.
 */
public class JitsiMeetConferenceOptions implements Parcelable {

    private URL serverURL;
    private String room;
    private String subject;
    private JitsiMeetUserInfo userInfo;
    private Boolean welcomePageEnabled;
    private Bundle featureFlags = new Bundle();

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public String getSubject() {
        return subject;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * These options with every value they leave unset taken from defaults (which may be null).
     */
    JitsiMeetConferenceOptions withDefaults(JitsiMeetConferenceOptions defaults) {
        if (defaults == null) {
            return this;
        }
        JitsiMeetConferenceOptions merged = new JitsiMeetConferenceOptions();
        merged.serverURL = serverURL != null ? serverURL : defaults.serverURL;
        merged.room = room != null ? room : defaults.room;
        merged.subject = subject != null ? subject : defaults.subject;
        merged.userInfo = userInfo != null ? userInfo : defaults.userInfo;
        merged.welcomePageEnabled = welcomePageEnabled != null ? welcomePageEnabled : defaults.welcomePageEnabled;
        merged.featureFlags.putAll(defaults.featureFlags);
        merged.featureFlags.putAll(featureFlags);
        return merged;
    }

    /**
     * The builder in this stub sets only the server, room, subject, user info, welcome page and
     * boolean feature flags, whereas the Jitsi Meet SDK's builder also has setters such as
     * setAudioMuted, setVideoMuted and setToken.
     */
    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            options.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            options.subject = subject;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.welcomePageEnabled = enabled;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.putBoolean(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            JitsiMeetConferenceOptions built = new JitsiMeetConferenceOptions();
            built.serverURL = options.serverURL;
            built.room = options.room;
            built.subject = options.subject;
            built.userInfo = options.userInfo;
            built.welcomePageEnabled = options.welcomePageEnabled;
            built.featureFlags.putAll(options.featureFlags);
            return built;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverURL != null ? serverURL.toString() : null);
        dest.writeString(room);
        dest.writeString(subject);
        dest.writeInt(userInfo != null ? 1 : 0);
        if (userInfo != null) {
            dest.writeString(userInfo.getDisplayName());
            dest.writeString(userInfo.getAvatar() != null ? userInfo.getAvatar().toString() : null);
        }
        dest.writeValue(welcomePageEnabled);
        dest.writeBundle(featureFlags);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();
            options.serverURL = toUrl(in.readString());
            options.room = in.readString();
            options.subject = in.readString();
            if (in.readInt() == 1) {
                options.userInfo = new JitsiMeetUserInfo();
                options.userInfo.setDisplayName(in.readString());
                options.userInfo.setAvatar(toUrl(in.readString()));
            }
            options.welcomePageEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            options.featureFlags = in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader());
            return options;
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };

    private static URL toUrl(String value) {
        try {
            return value != null ? new URL(value) : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
