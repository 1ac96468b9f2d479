// Replacement for the contacts and directory API (https://contacts.example): contact lists per wallet or sudo,
// handle lookup in the directory of accounts, and add-contact, which takes only a message signed (EIP-191) by the
// root wallet that owns the sudo, with a nonce not used before. The contact list answers the wallet data client too
// (same path there): each contact carries wallet, label, displayName, handle and hasAOID.
const express = require('express');
const { verifyMessage } = require('ethers');
const db = require('./db');

const router = express.Router();
const usedNonces = new Set();
const entry = (wallet) => db.accounts.get(wallet);

router.get('/api/aoid/sudo/contacts/:owner', (req, res) => {
  const owner = req.params.owner.toLowerCase();
  if (!db.isAddress(owner)) return db.fail(res, 400, 'not an address');
  res.json({ ok: true, contacts: (db.contacts.get(owner) || []).map(({ wallet, label }) => {
    const a = entry(wallet);
    return { wallet, label, ...(a && { displayName: a.displayName, handle: a.handle }), hasAOID: !!a };
  }) });
});

router.get('/api/aoid/directory/resolve', (req, res) => {
  const q = String(req.query.q || '').toLowerCase();
  const hits = [...db.accounts.values()].filter((a) => q && (a.handle === q || a.displayName.toLowerCase().startsWith(q)));
  res.json({ ok: true, results: hits.map((a) => ({ wallet: a.wallet, displayName: a.displayName, handle: a.handle })) });
});

router.post('/api/aoid/sudo/add-contact', (req, res) => {
  const { label = '', nonce, signature } = req.body;
  const [root, sudo, contact] = [req.body.rootWallet, req.body.sudoAddress, req.body.contactAddress].map((s) => String(s || '').toLowerCase());
  if (![root, sudo, contact].every(db.isAddress)) return db.fail(res, 400, 'rootWallet, sudoAddress and contactAddress must be addresses');
  if (sudo !== root && !db.sudos.some((s) => s.sudoAddress === sudo && s.owner === root)) return db.fail(res, 403, 'sudo not owned by this wallet');
  if (!nonce || usedNonces.has(`${root}:${nonce}`)) return db.fail(res, 409, 'nonce missing or used');
  const message = `AOID Sudo AddContact\nroot:${root}\nsudo:${sudo}\ncontact:${contact}\nnonce:${nonce}`;
  let signer = '';
  try { signer = verifyMessage(message, signature).toLowerCase(); } catch { /* not a signature */ }
  if (signer !== root) return db.fail(res, 401, 'signature does not match rootWallet');
  usedNonces.add(`${root}:${nonce}`);
  const list = (db.contacts.get(sudo) || []).filter((c) => c.wallet !== contact);
  db.contacts.set(sudo, [...list, { wallet: contact, label: String(label) }]);
  res.json({ ok: true });
});

module.exports = router;
