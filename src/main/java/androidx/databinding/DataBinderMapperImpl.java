package androidx.databinding;

/**
 * The app's merged mapper, found by DataBindingUtil by this name. The app module's mapper is added
 * by class name (loaded on the first lookup), and it brings in the module mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.garrilix.ddcd.DataBinderMapperImpl");
  }
}
