/*
 * Function object that, when invoked, writes one info log marked silent, tagged for mediator and
 * adapter, listing the keys of repository.initializedAdapters.
 */
package ad.impression.adapter

import ir.tapsell.mediation.MediationTags
import logging.Logger2
import logging.Tag
import ad.impression.adapter.AdapterProvider as AdapterRepository

class RegistrationLogger(val repository: AdapterRepository) : () -> Unit {
    override fun invoke() {
        Logger2.instance.infoEntry()
            .withMessage("Adapter registration completed")
            .addTag(MediationTags.mediatorTag).addTag(MediationTags.adapterTag)
            .put("Available Adapters", repository.initializedAdapters.keys)
            .markSilent()
            .flush()
    }

}
