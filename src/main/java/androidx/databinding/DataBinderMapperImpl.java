/*
 * Registers a single module mapper in the merged mapper when constructed, so every binding lookup
 * is answered through that mapper.
 */
package androidx.databinding;

/**
 * The app's merged mapper, found by DataBindingUtil by this name. It adds the app module's mapper,
 * which brings in the module mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.ddcd.DataBinderMapperImpl());
  }
}
