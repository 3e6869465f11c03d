package androidx.databinding;

// Placeholder for fw's merged mapper (ui worktree only): fw's adds every module's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.common.withdraw.DataBinderMapperImpl());
  }
}
