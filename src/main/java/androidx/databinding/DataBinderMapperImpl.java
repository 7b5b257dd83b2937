/*
 * Registers the app package's data binding mapper with the merged mapper when constructed.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.solvanor.dist_android.DataBinderMapperImpl());
  }
}
