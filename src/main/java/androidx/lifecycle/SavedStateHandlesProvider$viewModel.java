package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer used by SavedStateHandlesProvider. invoke() passes the stored owner to
 * SavedStateHandleSupport.getSavedStateHandlesVM.
 */
final class SavedStateHandlesProvider$viewModel extends Lambda<SavedStateHandlesVM>
    implements Function0<SavedStateHandlesVM> {
  final ViewModelStoreOwner owner;

  SavedStateHandlesProvider$viewModel(ViewModelStoreOwner owner) {
    super(0);
    this.owner = owner;
  }

  public final SavedStateHandlesVM invoke() {
    return SavedStateHandleSupport.getSavedStateHandlesVM(this.owner);
  }
}
