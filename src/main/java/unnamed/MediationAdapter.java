/*
 * Base adapter contract: reports its additional and server parameter classes and can be destroyed.
 */
package unnamed;

@Deprecated
public interface MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS extends ServerParameters> {
    Class<ADDITIONAL_PARAMETERS> getAdditionalParametersClass();
    Class<SERVER_PARAMETERS> getServerParametersClass();

    void destroy();
}
