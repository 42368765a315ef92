package androidx.lifecycle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class ViewModelStore {
  /**
   * Insertion order is kept, so clear() visits entries in the order they were stored.
   */
  private final Map<String, ViewModel> a = new LinkedHashMap<>();

  public final void clear() {
    for (ViewModel viewModel : this.a.values())
      viewModel.clear(); 
    this.a.clear();
  }

  public final ViewModel get(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return this.a.get(key);
  }

  public final Set<String> keys() {
    // Returns a copy, so changes to it do not touch the map.
    return new HashSet<>(this.a.keySet());
  }

  public final void put(String key, ViewModel viewModel) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    // the entry previously stored under this key, if any
    viewModel = this.a.put(key, viewModel);
    // Storing the same instance again under its key also calls onCleared() on it.
    if (viewModel != null)
      viewModel.onCleared(); 
  }
}
