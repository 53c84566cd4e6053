package ad.impression.adapter

import ir.tapsell.mediation.MediationTags
import logging.Logger2
import logging.Tag

/**
 * Used as a function. Each call logs the keys of the registered adapters as a silent info entry.
 */
class RegistrationLogger(val repository: AdapterRepository) : () -> Unit {
    override fun invoke() {
        Logger2.instance.infoEntry()
            .withMessage("Adapter registration completed")
            .addTags(Tag.of(MediationTags.mediatorTag), Tag.of(MediationTags.adapterTag))
            .put2("Available Adapters", repository.registeredAdapters.keys)
            .markSilent()
            .flush()
    }

}
