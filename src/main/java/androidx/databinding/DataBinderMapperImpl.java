package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: this app's layouts through its own mapper, and the
 * dependencies' layouts that mapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brivevia.membershipdemo.DataBinderMapperImpl());
  }
}
