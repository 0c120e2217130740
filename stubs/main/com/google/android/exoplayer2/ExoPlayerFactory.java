// Library replacement: ExoPlayerFactory, gone from ExoPlayer 2.14; builds the player with the served SimpleExoPlayer.Builder.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

/**
 * The old static factory for players. Only the overload the app calls is kept.
 */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /**
     * A player with the given renderers, track selector and load control.
     */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        return new SimpleExoPlayer.Builder(contextOf(renderersFactory), renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }

    /**
     * The old overload took no Context, while the Builder needs one (audio focus, volume, bandwidth
     * meter). A DefaultRenderersFactory keeps the Context it was made with, and that one is used.
     */
    private static Context contextOf(RenderersFactory renderersFactory) {
        // The library's overload of this name accepted any RenderersFactory; this one throws
        // unless it is a DefaultRenderersFactory.
        if (!(renderersFactory instanceof DefaultRenderersFactory)) {
            throw new IllegalArgumentException("newSimpleInstance needs a DefaultRenderersFactory");
        }
        try {
            Field field = DefaultRenderersFactory.class.getDeclaredField("context");
            field.setAccessible(true);
            return (Context) field.get(renderersFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DefaultRenderersFactory holds no context", e);
        }
    }
}
