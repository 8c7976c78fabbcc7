/*
 * An RxJava mapping step that passes each media item through unchanged while the upload fragment
 * counts it against a shared AtomicInteger.
 */
package app.listeners.fragment;

import com.welsafen.softwaresolutions.connect.domain.MediaItem;
import com.welsafen.softwaresolutions.connect.view.fragments.UploadMediaFragment;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public final class UploadMediaCounterFunction implements Function {
  public final AtomicInteger counter;

  public UploadMediaCounterFunction(AtomicInteger counter) {
    this.counter = counter;
  }
  @Override
  public final Object apply(Object input) {
    AtomicInteger itemCounter = this.counter;
    // The raw Function type leaves the input unchecked, so anything other than a MediaItem fails
    // here with ClassCastException.
    MediaItem item = (MediaItem)input;
    UploadMediaFragment.countProcessedItem(itemCounter, item);
    return item;
  }
}
