package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up. It hands every layout lookup to the app's own mapper and,
 * through that mapper's dependencies, to the binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braromex.baseandroid.DataBinderMapperImpl());
  }
}
