package network.dropshop.pachistaka.api

import app.helpers.Resource2
import kotlinx.coroutines.flow.flow
import network.dropshop.pachistaka.utils.Status
import vm.t_2

object APIUtils {

    inline fun genericApiCall(crossinline block: suspend () -> t_2<Any>) = flow<Resource2<Any>> {
        val response = block()
        // A successful call with a null body is emitted as ERROR, exactly like a failed call, with
        // an empty message.
        if (response.a()){
            val data= response.b
            if (data == null)
                emit(Resource2(Status.ERROR,null,""))
            else
                emit(Resource2(Status.SUCCESS,data,null))
        }else
            emit(Resource2(Status.ERROR,null,""))
    }
}
