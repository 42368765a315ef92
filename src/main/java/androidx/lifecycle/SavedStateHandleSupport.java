/*
 * Finds or creates the single SavedStateHandlesVM held in an owner's ViewModelStore under one
 * fixed key.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class SavedStateHandleSupport {
  private static final String VIEWMODEL_KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

  /**
   * The owner's SavedStateHandlesVM, created and stored in its store on first use.
   */
  public static final SavedStateHandlesVM getSavedStateHandlesVM(ViewModelStoreOwner owner) {
    Intrinsics.checkNotNullParameter(owner, "<this>");
    ViewModelStore store = owner.getViewModelStore();
    ViewModel viewModel = store.get(VIEWMODEL_KEY);
    // If the key holds any other ViewModel, or nothing, a new one is stored in its place;
    // ViewModelStore.put calls onCleared() on a model it replaces.
    if (viewModel instanceof SavedStateHandlesVM)
      return (SavedStateHandlesVM)viewModel; 
    SavedStateHandlesVM handles = new SavedStateHandlesVM();
    store.put(VIEWMODEL_KEY, handles);
    return handles;
  }
}
