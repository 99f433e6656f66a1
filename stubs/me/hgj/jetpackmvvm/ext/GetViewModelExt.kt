// Stand-in for the JetpackMvvm library (not served): finds the view model class named by a base's type argument.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Walks up from obj's class to the first superclass type argument that is a BaseViewModel class,
 * e.g. LoginFragment : BaseFragment<LoginViewModel>() gives LoginViewModel.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM> getVmClazz(obj: Any): Class<VM> {
    var cls: Class<*>? = obj.javaClass
    while (cls != null && cls != Any::class.java) {
        val superType = cls.genericSuperclass
        if (superType is ParameterizedType) {
            for (arg in superType.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && BaseViewModel::class.java.isAssignableFrom(raw)) return raw as Class<VM>
            }
        }
        cls = cls.superclass
    }
    return BaseViewModel::class.java as Class<VM>
}
