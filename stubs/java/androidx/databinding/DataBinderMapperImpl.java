/* Stand-in for the data-binding compiler's generated code (run by no build here): the mapper that
 * DataBindingUtil creates. It names the app's own mapper, which is loaded on first use. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.welsatra.card.vip");
    }
}
