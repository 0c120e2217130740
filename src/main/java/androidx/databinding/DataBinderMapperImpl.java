package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name when it loads. It merges the
 * app's own mapper, which in turn brings in the mappers of the libraries it depends on, so every
 * layout id and tag the app inflates resolves to its binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The full package name tells the app's own mapper apart from this class, which has the same
    // simple name.
    addMapper(new com.veltavex.parent.DataBinderMapperImpl());
  }
}
