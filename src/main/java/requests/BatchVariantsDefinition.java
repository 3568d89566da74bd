/*
 * A stateless singleton that hands the whole node selection to VariantsDefinition.INSTANCE, so any
 * change there changes batch queries too.
 */
package requests;

import query.RequestFactory;

/** The variant selection of one batch; the same fields as VariantsDefinition. */
public class BatchVariantsDefinition implements RequestFactory.NodeQueryDefinition {
    public static final BatchVariantsDefinition INSTANCE = new BatchVariantsDefinition();

    @Override
    public void define(RequestFactory.NodeQuery node) {
        VariantsDefinition.INSTANCE.define(node);
    }
}
