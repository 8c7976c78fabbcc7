/*
 * Passes MediaItemsViewModel objects between callers through one shared map keyed by strings. A
 * caller makes a key with getRandomKey and stores a model under it. The receiver reads it back
 * with getMediaItemsViewModel, which also removes it, so each stored model can be taken out once.
 * createReferenceFreeMediaItemViewModelList returns a deep copy that shares no objects with the
 * model passed in.
 */
package com.welsafen.softwaresolutions.connect.utils;

import com.welsafen.softwaresolutions.connect.viewmodels.MediaItemsViewModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MediaItemsViewModelTemporaryStorage {

    public static MediaItemsViewModelTemporaryStorage instance;

    public Map<String, MediaItemsViewModel> mediaItemsViewModels;

    public MediaItemsViewModelTemporaryStorage() {
        mediaItemsViewModels = Collections.synchronizedMap(new HashMap<String, MediaItemsViewModel>());
    }

    public static MediaItemsViewModelTemporaryStorage getInstance() {
        if (null != instance) {
            return instance;
        }
        // The shared instance is created on the first call and returned on every later call.
        instance = new MediaItemsViewModelTemporaryStorage();
        return instance;
    }

    public static String getRandomKey() {
        // Concatenates the current time in milliseconds with a random number from 10 to 1018; for
        // example, 123456 and 42 give "12345642".
        return System.currentTimeMillis() + String.valueOf(new Random().nextInt(1009) + 10);
    }

    public MediaItemsViewModel createReferenceFreeMediaItemViewModelList(MediaItemsViewModel mediaItemsViewModel) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
            // Copies by Java serialization, so every object reachable from the model must be
            // Serializable; any failure is printed and gives null.
            oos.writeObject(mediaItemsViewModel);

            byte[] bytes = byteArrayOutputStream.toByteArray();
            oos.close();
            byteArrayOutputStream.close();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream ios = new ObjectInputStream(byteArrayInputStream);

            Object readObject = ios.readObject();
            if (readObject instanceof MediaItemsViewModel) {
                return (MediaItemsViewModel) readObject;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public synchronized MediaItemsViewModel getMediaItemsViewModel(String key) {
        if (null != key) {
            // Because the read removes the entry, a second call with the same key returns null.
            return mediaItemsViewModels.remove(key);
        } else {
            return null;
        }
    }

    public synchronized void setMediaItemsViewModel(String key, MediaItemsViewModel mediaItemsViewModel) {
        mediaItemsViewModels.put(key, mediaItemsViewModel);
    }
}
