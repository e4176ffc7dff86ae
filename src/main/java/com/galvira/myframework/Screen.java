package com.galvira.myframework;

import android.content.Context;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.concurrent.FileLock;
import androidx.transition.Transition$1;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.Util;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjg;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Dispatcher;

/**
 * One base class with several roles; which methods work depends on the constructor that set game.
 */
public abstract class Screen implements ModelLoaderFactory, zzjg{

	public void release() {
        // Works only when built with the zzic constructor; any other game type throws
        // ClassCastException here.
        zzhz measurementService = ((zzic)game).zzi;
        zzic.zzP(measurementService);
        measurementService.zzg();
    }

	@Override
    public Transition$1 zzaU() {
        // These accessors always throw NullPointerException; a subclass must override any that
        // gets called.
        throw null;
    }

    @Override
    public zzgu zzaV() {
        throw null;
    }

    @Override
    public zzhz zzaW() {
        throw null;
    }

    @Override
    public Context zzaY() {
        throw null;
    }

    @Override
    public Clock zzaZ() {
        throw null;
    }

	public abstract void apply(Dispatcher dispatcher);

	@Override
	public ModelLoader build(MultiModelLoaderFactory factory) {
		// Requires game to be a ByteBufferEncoder; the factory argument is not used.
		return new FileLoader((ByteBufferEncoder) game, 0);
	}

	public abstract String getClassName();

	public abstract void onEnd(WindowInsetsAnimationCompat animation);

	public abstract FileLock onStart(WindowInsetsAnimationCompat animation, FileLock fileLock);

	public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations);

	public abstract void onPrepare(WindowInsetsAnimationCompat animation);

	public abstract void handleNotInUse();

	public abstract void handleInUse();


	/**
	 * Holds a deque, an identity set, a zzic or a ByteBufferEncoder, depending on the constructor.
	 */
	public Object game;

	// 6 builds an identity set of objects in use, anything else a bounded pool
	public Screen(int kind) {
		switch (kind) {
			case 6:
				// Identity set: two distinct but equal ids count as two users.
				game = Collections.newSetFromMap(new IdentityHashMap<>());
				return;
			default:
				{
					char[] hexChars = Util.HEX_CHAR_ARRAY;
					// MAX_SIZE here is only the initial capacity; offer enforces the bound.
					game = new ArrayDeque<>(MAX_SIZE);
					return;
				}
		}
	}

	public Screen(zzic game) {
		zzae.checkNotNull(game);
		this.game = game;
	}

	public Screen (ByteBufferEncoder game) {
		this.game = game;
	}
	
	/**
	 * Leaves game null, so offer and updateObjectInUse then throw NullPointerException.
	 */
	public Screen() {
		super();
	}

	private static final int MAX_SIZE = 20;
	
	public void offer(Poolable arraylist) {
		ArrayDeque<Poolable>  sizedDeque = (ArrayDeque) game;
		// A full pool drops the object silently; at most 20 entries are kept.
		if (sizedDeque.size() < MAX_SIZE) {
			sizedDeque.offer(arraylist);
		}
	}

	public void updateObjectInUse(Object additionalId, boolean inUse) {
        Set ids = (Set) game;
        // Size is read before the change so the 0 to 1 and 1 to 0 transitions can be detected.
        int size = ids.size();
        if (inUse) {
            // A duplicate add changes nothing and fires no callback, since size was already
            // nonzero.
            ids.add(additionalId);
            
            // 0 means that target is not used.
            if (size == 0) {
                handleInUse();
            }
        } else {
            // Removing an absent id is ignored and fires no callback.
            if (ids.remove(additionalId)) {

                // size - 1 means that target will not be used after the removal.
                if (size == 1) {
                    handleNotInUse();
                }
            }
        }
    }
	
}
